package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseShareActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The timelapse share screen's thumbnail load, run on the background dispatcher
 * (CoroutineActionRunner kind 5): the video's thumbnail from [TimelapseThumbnailLoader]; null when
 * there is no video or the thumbnail fails. [completion] is the coroutine machinery's and unused.
 */
class LoadBitmapLambda(
    private val activity: TimelapseShareActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = TimelapseThumbnailLoader(activity).load()
}
