package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideContent
import com.fenvetix.pregnancytracker.R

/**
 * The feeding guide landing's grid (FeedingGuideLandingActivity): one tile per visible guide of
 * the bundled content and one for its article ([guideTiles]); a tile opens its articles through
 * [onArticlesClick]. The bundled content names no forum groups, so [onGroupsClick] is not reached
 * from it.
 */
class FeedingGuideLandingAdapter(
    context: Context,
    owner: LifecycleOwner,
    private val tracker: GuideTileTracker,
    private val onArticlesClick: (ToolsGuideDataArticles) -> Unit,
    private val onGroupsClick: (CommunitySection) -> Unit,
) : AdsAwareAdapter(context, owner) {

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val content = data as FeedingGuideContent
        listBuilder.addAll(guideTiles(listOf(content.primary, content.secondary), content.article))
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_tools_guide_tile)) { view -> GuideTileViewHolder(view, tracker, onArticlesClick) }
    }
}
