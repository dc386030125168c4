/*
 * Runs a wrapped bitmap resizer on a Drawable resource. It draws the drawable into a pooled bitmap
 * of the requested size, resizes that bitmap, and wraps the result back as a BitmapResource with
 * the app's Resources. isRequired decides what happens when conversion fails: the input is
 * returned untouched, or an error is raised. Equality, hashing and the digest use only the wrapped
 * resizer, not isRequired.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ViewResizer {
    public final boolean isRequired;
    public final ViewResizer wrapped;

    public DrawableTransformation(ViewResizer viewResizer, boolean z) {
        this.wrapped = viewResizer;
        this.isRequired = z;
    }

    @Override
    public final Resource resize(Context context, Resource resource, int i, int i2) {
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResourceDrawableToBitmap = DrawableBitmaps.INSTANCE.drawableToBitmap(bitmapPool, drawable, i, i2);
        // A null result means the drawable could not be turned into a bitmap.
        if (bitmapResourceDrawableToBitmap == null) {
            if (!this.isRequired) {
                return resource;
            }
            // A required conversion that fails goes to the helper with the drawable and the
            // message parts; the null below is returned only if that helper returns normally.
            ExceptionHelper.throwIllegalArgument(drawable, "Unable to convert ", " to a Bitmap");
            return null;
        }
        Resource resourceResize = this.wrapped.resize(context, bitmapResourceDrawableToBitmap, i, i2);
        // If the resizer handed back the same bitmap, nothing changed: the temporary bitmap
        // resource is recycled and the original drawable resource is returned.
        if (resourceResize.equals(bitmapResourceDrawableToBitmap)) {
            resourceResize.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        return new BitmapResource(resources, resourceResize);
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.wrapped.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.wrapped.equals(((DrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
