/*
 * Coroutine exception handler for the quiz story's share action: when a coroutine fails, it logs
 * the error and puts the share button's image view back to its normal icon, re-enabled.
 */
package unnamed;

import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class ImageShareErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {
    public final ImageView imageView;
    public final QuizStory listener;

    public ImageShareErrorHandler(ImageView imageView, QuizStory quizStory) {
        super(ExceptionHandlerKey.INSTANCE);
        this.imageView = imageView;
        this.listener = quizStory;
    }

    @Override
    public final void reportException(Throwable exception) {
        // The log entry is tagged "Story.Quiz", and the quiz story is passed into a DeferredResult
        // with kind 2.
        Logger2.logError("Story.Quiz", exception, new DeferredResult(listener, 2));
        ImageView imageView = this.imageView;
        // The icon and enabled state are restored so the user can try sharing again after a
        // failure.
        imageView.setImageResource(R.drawable.ic_share);
        imageView.setEnabled(true);
    }
}
