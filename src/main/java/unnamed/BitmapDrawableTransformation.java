/*
 * Runs a wrapped resizer on the current frame of an animated GIF-style resource. It wraps the
 * frame loader's bitmap in a pooled BitmapResource, resizes it, and hands the resizer and the
 * output bitmap to the frame loader. The incoming resource itself is returned. Equality, hashing
 * and the cache digest all come from the wrapped resizer, so two wrappers of equal resizers count
 * as the same transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapDrawableTransformation implements ViewResizer {
    public final ViewResizer transformation;

    public BitmapDrawableTransformation(ViewResizer viewResizer) {
        Preconditions.checkNotNull(viewResizer, "Argument must not be null");
        this.transformation = viewResizer;
    }

    @Override
    public final Resource resize(Context context, Resource resource, int i, int i2) {
        // The resource must hold a GifState, and its frame loader a GifFrameLoader, or these casts
        // throw ClassCastException.
        GifState gifState = (GifState) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap frameBitmap = ((GifFrameLoader) gifState.frameLoaderRef.frameLoader).frameBitmap;
        BitmapResource bitmapResource2 = new BitmapResource(bitmapPool, frameBitmap);
        ViewResizer viewResizer = this.transformation;
        Resource resourceResize = viewResizer.resize(context, bitmapResource2, i, i2);
        // The temporary wrapper is recycled only when the resizer produced a different resource;
        // if it returned the same one, that wrapper's bitmap is the one passed on below.
        if (bitmapResource2 != resourceResize) {
            bitmapResource2.recycle();
        }
        Bitmap bitmap = (Bitmap) resourceResize.get();
        ((GifFrameLoader) gifState.frameLoaderRef.frameLoader).setFrameTransformation(viewResizer, bitmap);
        // The input resource is returned unchanged; the transformation takes effect through the
        // frame loader, not through the returned object.
        return resource;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.transformation.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapDrawableTransformation) {
            return this.transformation.equals(((BitmapDrawableTransformation) obj).transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }
}
