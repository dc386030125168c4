package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jwplayer.pub.view.JWPlayerView

/**
 * A story pack's video page (StoriesActivity shows it for a Video story, read from "ARGS.story"): the video's
 * JW Player view. The player SDK's stand-in builds no player, so nothing plays and no completion moves the pack
 * on; the pager moves between stories.
 */
class StoryVideoFragment : BaseFragment() {

    /** The pack's host (the stories screen). */
    @JvmField var host: StoriesHost? = null

    /** The page's story; null when the arguments hold none. */
    private val story: Video? by lazy { arguments?.getParcelableCompat<Video>("ARGS.story") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = (parentFragment as? StoriesHost) ?: (context as? StoriesHost)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        JWPlayerView(inflater.context)

    /** A tap moving back or on from this video ([direction]), tracked on the story's page as the slides page tracks it. */
    fun trackNavigation(direction: SearchDirection) {
        val context = context ?: return
        val story = story ?: return
        val tactic = when (story.placement) {
            StoriesSource.HomeFeed -> "today_stories"
            StoriesSource.Discover -> "discover_tab"
        }
        val action = when (direction) {
            SearchDirection.Backward -> "app_first_previous"
            SearchDirection.Forward -> "app_first_next"
        }
        AppFirstUtils.trackNavigation(context, StoryAnalyticsEvent(story, story.id, tactic), action)
    }
}
