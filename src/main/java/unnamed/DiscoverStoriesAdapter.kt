package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * The discover tab's story list (DiscoverTabFragment): the stories feed submitted as a source, or
 * a loading or error state submitted as an input, with the tab's handlers for a grid card tap
 * ([gridStoryClickHandler]), a carousel card tap ([storyClickHandler], with its category), a card
 * seen ([storyImpressionHandler]) and a retry ([storiesReloadHandler]); [screenName] is the
 * screen-view id the tab's events carry. Clicks are tied to [clickLifecycleOwner].
 * The stories (the tab's grid feed) are one grid card each; the carousel rows' holders are not in
 * the tree.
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

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val stories = data as List<Story>
        stories.forEach { listBuilder.add(GridStoryItem(stories, it)) }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.bindLayout(R.layout.view_holder__story__discover_tab__grid_item) { view -> GridStoryViewHolder(view, this) }
    }
}

/** A grid card of the discover tab: [story] among the tab's [stories]. */
class GridStoryItem(val stories: List<Story>, val story: Story) : ListItem5(null) {
    override val layoutRes: Int
        get() = R.layout.view_holder__story__discover_tab__grid_item
    override val itemId: Any?
        get() = story.id
    override fun isSameContent(other: ListItem5): Boolean = other is GridStoryItem && story == other.story
}

/** Shows a story's thumbnail and title; seen once bound, a tap opens it among the tab's stories. */
class GridStoryViewHolder(view: View, private val adapter: DiscoverStoriesAdapter) : BaseViewHolder(view, null) {
    private val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    private val title: TextView = view.findViewById(R.id.title)

    override fun bindItem(item: ListItem5, position: Int) {
        val card = item as GridStoryItem
        title.text = card.story.title
        thumbnail.contentDescription = card.story.thumbnail.contentDescription
        ImageLoader.loadPlaceholderImage(card.story.thumbnail.url, thumbnail)
        itemView.setOnClickListener { adapter.gridStoryClickHandler(card.stories, card.story) }
        adapter.storyImpressionHandler(card.story)
    }
}
