package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The is-it-safe category list's header (IsItSafeCategoryHeaderItem, GrowthTrackerAndIsItSafeAdapter's
 * is-it-safe mode through ViewFactory5 kind 0): for each rating (safe, warning, avoid) its label and
 * how many of the category's items carry it; a tap on one hands that rating to [onRatingClick] (the
 * category screen's onArticleRatingClick).
 */
class IsItSafeCategoryHeaderViewHolder(
    view: View,
    private val onRatingClick: (Any?) -> Any?,
) : BaseViewHolder(view, null) {
    private val rows = listOf(
        Triple(view.findViewById<TextView>(R.id.rating_safe), Rating2.Safe, R.string.is_it_safe__label__safe),
        Triple(view.findViewById<TextView>(R.id.rating_caution), Rating2.Caution, R.string.is_it_safe__label__warning),
        Triple(view.findViewById<TextView>(R.id.rating_unsafe), Rating2.Unsafe, R.string.is_it_safe__label__avoid),
    )

    init {
        for ((textView, rating, _) in rows) {
            textView.setOnClickListener { onRatingClick(rating) }
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val counts = (item as IsItSafeCategoryHeaderItem).categories
        for ((textView, rating, label) in rows) {
            val count = counts[rating] as? Int ?: 0
            textView.text = "${textView.context.getString(label)} ($count)"
            textView.isEnabled = count > 0
        }
    }
}
