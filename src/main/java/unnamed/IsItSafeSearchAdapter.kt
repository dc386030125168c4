package unnamed

import android.app.Activity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeArticle
import com.fenvetix.pregnancytracker.R

/**
 * The is-it-safe search screen's list: one row per item found ([IsItSafeItem], the category
 * list's row); a tap opens the item as an [IsItSafeArticle]. The screen's retry, progress and
 * search-again actions are kept for the rows that offer them.
 */
class IsItSafeSearchAdapter(
    activity: Activity,
    @JvmField val doRetry: () -> Unit,
    @JvmField val showProgress: (Boolean) -> Unit,
    @JvmField val onArticleClick: (IsItSafeArticle) -> Unit,
    @JvmField val onSearchFenveTix: (String) -> Unit,
) : BaseDiffAdapter(activity) {

    /** Shows [result]; null clears the list. [onCommitted] runs once the list is shown. */
    fun setState(result: IsItSafeSearchResult?, onCommitted: (() -> Unit)?) {
        submitSource(result, onCommitted)
    }

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val result = data as IsItSafeSearchResult
        for (item in result.items) {
            listBuilder.add(IsItSafeItem(item))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_is_it_safe_item)) { view ->
            FeedItemViewHolder(view) { item -> onArticleClick(toArticle(item)) }
        }
    }

    private fun toArticle(item: IsItSafeItem2): IsItSafeArticle = IsItSafeArticle(
        item.isItSafeId,
        item.category,
        item.title,
        when (item.rating) {
            Rating2.Safe -> IsItSafeArticle.Rating.Safe
            Rating2.Caution -> IsItSafeArticle.Rating.Caution
            Rating2.Unsafe -> IsItSafeArticle.Rating.Unsafe
            Rating2.Unknown -> IsItSafeArticle.Rating.Unknown
        },
    )
}
