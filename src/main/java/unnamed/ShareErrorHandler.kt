package unnamed

import android.widget.ImageView
import com.fenvetix.pregnancytracker.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The poll story's share failures (its share image built off the main thread): the failure is
 * logged with the story, and the share button shows its share icon and takes taps again, as
 * ImageShareErrorHandler does for the quiz story.
 */
class ShareErrorHandler(
    private val share: ImageView,
    @Suppress("unused") private val fragment: StoryPollFragment,
    private val story: PollStory,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.error("Story.Poll", exception) { "Cannot share the poll story ${story.id}" }
        share.post {
            share.setImageResource(R.drawable.ic_share)
            share.isEnabled = true
        }
    }
}
