/*
 * Coroutine exception handler, registered under ExceptionHandlerKey, for a story-poll image job.
 * When the job fails, it logs the error and puts the image view and the fragment back into a
 * usable state.
 */
package unnamed;

import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class ImageLoadErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    public final StoryPollFragment fragment;
    public final ImageView imageView;
    public final PollStory callback;

    public ImageLoadErrorHandler(ImageView imageView, StoryPollFragment storyPollFragment, PollStory poll2) {
        super(ExceptionHandlerKey.INSTANCE);
        this.imageView = imageView;
        this.fragment = storyPollFragment;
        this.callback = poll2;
    }

    @Override
    public final void reportException(Throwable th) {
        Logger2.logError("StoryPollFragment", th, new DeferredResult(this.callback, 1));
        // After logging, the icon is reset to ic_share, the view is re-enabled and the fragment's
        // stopped flag is cleared.
        this.imageView.setImageResource(R.drawable.ic_share);
        this.imageView.setEnabled(true);
        this.fragment.setStopped(false);
    }
}
