package unnamed;

import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Coroutine exception handler for a share job. It logs the failure, then restores and re-enables
 * the share icon and clears the owner's loading flag so another attempt can start.
 */
public final class SlideErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    public final ImageView imageView;
    public final StorySlidesFragment owner;
    public final Slides slidesCallback;

    public SlideErrorHandler(ImageView imageView, StorySlidesFragment storySlidesFragment, Slides slidesCallback) {
        super(ExceptionHandlerKey.key);
        this.imageView = imageView;
        this.owner = storySlidesFragment;
        this.slidesCallback = slidesCallback;
    }

    @Override
    public final void reportException(Throwable exception) {
        Logger2.logError("StorySlidesFragment", exception, new DeferredResult(slidesCallback, 0));
        ImageView imageView = this.imageView;
        imageView.setImageResource(R.drawable.ic_share);
        imageView.setEnabled(true);
        owner.loading = false;
    }
}
