/*
 * Contract for the destination of an image load: it holds its ImageRequest, reports its size to a
 * removable SizeCallback, and receives start, failure, clear and ready callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends AttachEvent {
    ImageRequest getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, TransitionEffect transition);

    void removeCallback(SizeCallback callback);

    void setRequest(ImageRequest request);
}
