/*
 * A home-feed promo row holding a promo module with an optional title and link. Its item id is its
 * layout resource, so all promo rows share one id, and two rows are the same item only when promo,
 * title and link all match.
 */
package unnamed

import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregnancytracker.R

class PromoFeedItem(
    val promo: PromoModule,
    val title: String?,
    val link: String?
) : ListItem5(null) {

    val stableId: Int? = R.layout.view_holder_home_feed_promo

    override val itemId: Any? get() = stableId

    override val layoutRes: Int get() = R.layout.view_holder_home_feed_promo

    override fun isSameItem(item: ListItem5): Boolean =
        item is PromoFeedItem && promo == item.promo
            && title == item.title
            && link == item.link
}
