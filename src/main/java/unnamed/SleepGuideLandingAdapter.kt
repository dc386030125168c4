package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideContent
import com.fenvetix.pregnancytracker.R

/**
 * The sleep guide landing's grid (SleepGuideLandingActivity): one tile per visible guide of the
 * bundled content and one for its article ([guideTiles]), then, when the content has its banner,
 * the lullabies tile across the row, which opens the lullabies through [onLullabiesClick]. The
 * bundled content names no forum groups, so [onGroupsClick] is not reached from it.
 */
class SleepGuideLandingAdapter(
    context: Context,
    owner: LifecycleOwner,
    private val tracker: GuideTileTracker,
    private val onArticlesClick: (ToolsGuideDataArticles) -> Unit,
    private val onGroupsClick: (CommunitySection) -> Unit,
    private val onLullabiesClick: () -> Unit,
) : AdsAwareAdapter(context, owner) {

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val content = data as SleepGuideContent
        listBuilder.addAll(guideTiles(listOf(content.primary, content.secondary), content.article))
        if (content.hasBanner) {
            listBuilder.add(LullabiesTileItem(context.getString(R.string.tools_sleep_guide_lullabies)))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_tools_guide_tile)) { view -> GuideTileViewHolder(view, tracker, onArticlesClick) }
        factories.register(intArrayOf(R.layout.view_holder_tools_articles_tile_lullabies)) { view -> LullabiesViewHolder(view) }
    }

    /** The lullabies tile: its icon and title; a tap is reported like the guide tiles and opens the lullabies. */
    inner class LullabiesViewHolder(view: View) : BaseViewHolder(view, null) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val text: TextView = view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val tile = item as LullabiesTileItem
            icon.setImageResource(R.drawable.icon_tools_sleep_guide_lullabies)
            text.text = tile.title
            itemView.setOnClickListener {
                trackGuideTile(tracker, tile.title)
                onLullabiesClick()
            }
        }
    }
}
