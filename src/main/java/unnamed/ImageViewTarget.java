/*
 * Shows a loaded bitmap in the ImageView held by the base target, cross-fading from whatever
 * drawable was shown before, or shows an error image when loading fails. Both paths stop a running
 * animated drawable first and then notify the optional callback. Neither does anything once the
 * target no longer yields its view. cancel marks the target cancelled and drops the callback, so
 * later results notify no one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget extends ImageTargetBase {
    public AppUtils8 callback;

    public ImageViewTarget(
            ImageRequestManager manager,
            Object glide,
            ImageRequest requestManager,
            int fallbackEffect,
            Drawable loadedImageUri,
            String imageLoader,
            boolean requestBuilder
    ) {
        super(manager, glide, requestManager, fallbackEffect, loadedImageUri, imageLoader, requestBuilder);
    }

    @Override
    public final void cancel() {
        cancelled = true;
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public final void onResourceReady(Bitmap gifDrawable, DataSource2 onResourceReady) {
        if (gifDrawable == null) {
            // A null bitmap is treated as a caller error and stops here, before the view is
            // touched.
            throw new AssertionError("Attempted to complete action with no result!\n" + this);
        }

        ImageView imageView = (ImageView) target.get();
        if (imageView != null) {
            Context context = manager.context;
            int currentIndex = CrossFadeDrawable.FLAG_NONE;

            Drawable currentDrawable = imageView.getDrawable();
            if (currentDrawable instanceof Animatable) {
                ((Animatable) currentDrawable).stop();
            }
            // The new drawable receives the old one, the data source and the inherited fade flag,
            // so the fade starts from what was visible.
            Drawable crossFadeDrawable = new CrossFadeDrawable(context, gifDrawable, currentDrawable, onResourceReady, fadeFlag);
            imageView.setImageDrawable(crossFadeDrawable);
            if (callback != null) {
                callback.onReady();
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        ImageView imageView = (ImageView) target.get();
        if (imageView == null)
            return;

        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // An error resource id takes precedence over errorDrawable; with neither set, the view
        // keeps its previous drawable.
        if (this.errorResId != 0) {
            imageView.setImageResource(this.errorResId);
        } else {

            if (this.errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable);
            }
        }
        if (callback != null) {
            callback.onException(e);
        }
    }
}
