package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Article
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Guide
import com.fenvetix.pregnancytracker.R

/**
 * A tile of a guide landing screen (FeedingGuideLandingAdapter, SleepGuideLandingAdapter): one of
 * the guide's bundled guides or its article, with the articles list it opens. One grid column.
 */
class GuideTileItem(
    val title: String,
    val imageUrl: String?,
    val articles: ToolsGuideDataArticles,
) : ListItem5(null), GridTile {
    override val layoutRes: Int get() = R.layout.view_holder_tools_guide_tile
    override val itemId: Any get() = title
    override fun isSameContent(other: ListItem5): Boolean =
        other is GuideTileItem && other.title == title && other.imageUrl == imageUrl && other.articles == articles
}

/**
 * A guide tile: its image and title; a tap reports the tile under the landing's screen tag
 * ([tracker]) and opens its articles through [onArticlesClick].
 */
class GuideTileViewHolder(
    view: View,
    private val tracker: GuideTileTracker,
    private val onArticlesClick: (ToolsGuideDataArticles) -> Unit,
) : BaseViewHolder(view, null) {
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val text: TextView = view.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        val tile = item as GuideTileItem
        text.text = tile.title
        ImageLoader.loadImage(icon, tile.imageUrl)
        itemView.setOnClickListener {
            trackGuideTile(tracker, tile.title)
            onArticlesClick(tile.articles)
        }
    }
}

/** A tap on a tile of a guide landing, as the guide's category events are sent. */
fun trackGuideTile(tracker: GuideTileTracker, title: String) {
    val category = StringUtils.sanitizeName(title)
    when (tracker.guideType) {
        GuideType.Feeding -> HomeScreenIntents.trackFeedingGuideCategory(tracker.context, category, tracker.screenTag)
        GuideType.Sleep -> HomeScreenIntents.trackSleepGuideCategory(tracker.context, category, tracker.screenTag)
    }
}

/**
 * The tiles of a guide's bundled content: its visible guides, then its article. A guide's sections
 * are the list's groups and its items the articles (the item's weeks as their age range); the
 * article's groups of links likewise.
 */
fun guideTiles(guides: List<Guide?>, article: Article?): List<GuideTileItem> {
    val tiles = guides.filterNotNull().filter { it.isVisible }.map { guide ->
        GuideTileItem(guide.title, guide.imageUrl, ToolsGuideDataArticles(
            guide.type, guide.title, guide.title, guide.description, false, false, guide.id,
            guide.sections.map { section ->
                Content2(guide.type, guide.title, section.title, section.order, section.items.map {
                    ToolsArticle(ToolArticleType.Standard, it.id, it.title, it.subtitle, it.url, it.imageUrl, false,
                        it.position, it.startWeek, it.endWeek)
                })
            }))
    }
    val articleTile = article?.let { a ->
        GuideTileItem(a.title, a.imageUrl, ToolsGuideDataArticles(
            a.type, a.title, a.title, a.description, false, true, a.id,
            a.groups.map { group ->
                Content2(a.type, a.title, group.title, group.order, group.subItems.map {
                    ToolsArticle(ToolArticleType.Standard, it.url, it.title, it.subtitle, it.url, it.image, false,
                        it.order, -1, -1)
                })
            }))
    }
    return tiles + listOfNotNull(articleTile)
}
