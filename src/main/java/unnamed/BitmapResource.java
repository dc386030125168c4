/*
 * Wraps one of two things, chosen by the constructor. Kind 0 holds a Bitmap and the BitmapPool it
 * goes back to. Kind 1 holds another resource plus Resources, and exposes it as a BitmapDrawable.
 * Every method switches on kind, so what value and inner mean depends on which constructor ran.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource
    implements Resource,
    Preparable
{

    /**
     * Kind 0: the BitmapPool. Kind 1: the wrapped Resource.
     */
    public final Object inner;
    /**
     * Kind 0: the Bitmap. Kind 1: the Resources used to build each drawable.
     */
    public final Object value;

    public final int kind;

    public BitmapResource(BitmapPool bitmappool, Bitmap bitmap)
    {
        kind = 0;
        BabyProfileUtils.checkNotNull(bitmap, "Bitmap must not be null");
        value = bitmap;
        BabyProfileUtils.checkNotNull(bitmappool, "BitmapPool must not be null");
        inner = bitmappool;
    }

    /**
     * Unlike the constructor, which checks the bitmap against null, this returns null when there
     * is no bitmap, so callers can pass an absent bitmap through without a check.
     */
    public static BitmapResource wrap(BitmapPool bitmappool, Bitmap bitmap) {
        if (bitmap != null) {
            return new BitmapResource(bitmappool, bitmap);
        } else {
            return null;
        }
    }

    /**
     * Returns the size of the bitmap in bytes, or the size of the wrapped resource.
     */
    @Override
    public final int getSize()
    {
        switch (kind) {
        default:
            return ((Resource) (inner)).getSize();

        case 0:
            return ImageUtil.getBitmapByteSize((Bitmap) value);
        }
    }

    @Override
    public final void prepare()
    {
        // Kind 1 prepares the wrapped resource only if it implements Preparable. Kind 0 asks the
        // bitmap to prepare itself for drawing.
        switch (kind) {
        default:
            Resource resource = (Resource)inner;
            if (resource instanceof Preparable)
            {
                ((Preparable)resource).prepare();
            }
            return;

        case 0:
            ((Bitmap)value).prepareToDraw();
            return;
        }
    }

    /**
     * Returns the bitmap to the pool, or recycles the wrapped resource.
     */
    @Override
    public final void recycle()
    {
        switch (kind) {
        default:
            ((Resource)inner).recycle();
            return;

        case 0:
            ((BitmapPool)inner).put((Bitmap)value);
            return;
        }
    }

    /**
     * Returns the {@link Class} of the wrapped resource.
     */
    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
        default:
            return BitmapDrawable.class;

        case 0:
            return Bitmap.class;
        }
    }

    /**
     * Returns the wrapped object.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
        default:
            // A new BitmapDrawable is built on every call, around the bitmap returned by the
            // wrapped resource.
            return new BitmapDrawable((Resources) value, (Bitmap) ((Resource) inner).get());

        case 0:
            return (Bitmap) value;
        }
    }

    public BitmapResource(Resources resources, Resource resource)
    {
        // Kind 1 leaves size and recycling to the wrapped resource.
        kind = 1;
        BabyProfileUtils.checkNotNull(resources, "Argument must not be null");
        value = resources;
        BabyProfileUtils.checkNotNull(resource, "Argument must not be null");
        inner = resource;
    }

}
