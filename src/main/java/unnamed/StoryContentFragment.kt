/*
 * Base fragment for one story page. It finds a StoriesHost on attach and calls the subclass's
 * startStory the first time it resumes. It reports completion to the host at most once. Both flags
 * are kept in the saved-state bundle, so neither the start nor the completion repeats after the
 * fragment is recreated.
 */
package unnamed

import android.content.Context
import android.os.Bundle

abstract class StoryContentFragment : BaseFragment() {
    @JvmField var host: StoriesHost? = null

    protected val storiesHost: StoriesHost?
        get() = host

    private var isResumed = false

    private var isStoryViewed = false
    private var isStoryCompleted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements StoriesHost wins over the hosting context. If neither
        // implements it, host stays null and completion reports are dropped.
        host = parentFragment as? StoriesHost ?: this.context as? StoriesHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isStoryViewed = savedInstanceState?.getBoolean(STATE_IS_STORY_VIEWED) ?: false
        isStoryCompleted = savedInstanceState?.getBoolean(STATE_IS_STORY_COMPLETED) ?: false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Restored from saved state, so startStory does not fire again after recreation.
        if (!isStoryViewed) {
            isStoryViewed = true
            startStory()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_IS_STORY_VIEWED, isStoryViewed)
        outState.putBoolean(STATE_IS_STORY_COMPLETED, isStoryCompleted)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    protected fun completeStory(story: Story) {
        // The flag is set before the host is called and is saved with the state, so repeated calls
        // never reach the host twice, even after recreation.
        if (!isStoryCompleted) {
            isStoryCompleted = true
            host?.completeStory(story)
        }
    }

    protected abstract fun startStory()

    private companion object {
        const val STATE_IS_STORY_VIEWED = "STATE.isStoryViewed"
        const val STATE_IS_STORY_COMPLETED = "STATE.isStoryCompleted"
    }
}
