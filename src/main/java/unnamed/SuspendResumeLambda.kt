package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks of [StoryPollFragment]: kind 0 runs the progress loop,
 * any other kind runs it each time the fragment is resumed.
 */
internal fun StoryPollFragment.progressLoopBlock(kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        // Other kinds wrap kind 0 in repeatOnLifecycle, which cancels the loop on pause and
        // restarts it on resume.
        0 -> this@progressLoopBlock.runProgressLoop()
        else -> this@progressLoopBlock.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            this@progressLoopBlock.progressLoopBlock(0)
        )
    }
}
