package unnamed;

import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Coroutine exception handler for a slides story's share job. It logs the failure, then restores
 * and re-enables the share icon and lets the page run on (clears the page's held flag, as the
 * poll's handler clears its stopped flag).
 */
public final class SlideErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    public final ImageView imageView;
    public final StoryViewerFragment owner;
    public final Slides slidesCallback;

    public SlideErrorHandler(ImageView imageView, StoryViewerFragment storySlidesFragment, Slides slidesCallback) {
        super(ExceptionHandlerKey.INSTANCE);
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
        owner.paused = false;
    }
}
