package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * The discover tab's story list (DiscoverTabFragment): the stories feed submitted as a source, or
 * a loading or error state submitted as an input, with the tab's handlers for a grid card tap
 * ([gridStoryClickHandler]), a carousel card tap ([storyClickHandler], with its category), a card
 * seen ([storyImpressionHandler]) and a retry ([storiesReloadHandler]); [screenName] is the
 * screen-view id the tab's events carry. Clicks are tied to [clickLifecycleOwner].
 * No story tile rows or layouts are in the tree yet, so the feed builds no rows until they are.
 */
class DiscoverStoriesAdapter(
    context: Context,
    @JvmField val clickLifecycleOwner: LifecycleOwner,
    @JvmField val gridStoryClickHandler: (List<Story>, Story) -> Unit,
    @JvmField val storiesReloadHandler: () -> Unit,
    @JvmField val storyClickHandler: (Category2, List<Story>, Story) -> Unit,
    @JvmField val storyImpressionHandler: (Story) -> Unit,
    @JvmField val screenName: String,
) : BaseDiffAdapter(context) {

    /** Shows [input] (loading or error) in place of the stories. */
    fun submit(input: EmptyStateModel) = submitInput(input, null)

    override fun buildItems(obj: MutableList<ListItem5>, reminder: Any) {
    }

    override fun registerFactories(factories: ViewFactoryMap) {
    }
}
