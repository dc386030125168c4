/*
 * Shows recommended product data as a home feed carousel row, with a key kept beside the data.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregnancytracker.R

class RecommendedProductsItem(
    val recommendedProducts: RecommendedProductsData,
    val dataKey: String?
): ListItem5(null) {
    val layoutId: Int? = R.layout.view_holder_home_feed_products_carousel

    override val layoutRes: Int get() {
        return R.layout.view_holder_home_feed_products_carousel
    }

    /**
     * Two items count as the same only when both the product data and the key are equal.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return other is RecommendedProductsItem &&
                recommendedProducts == other.recommendedProducts &&
                dataKey == other.dataKey
    }

    /**
     * Every instance returns the same layout id, so items of this type share one id and differ
     * only through isSameItem.
     */
    override val itemId: Any? get() {
        return layoutId
    }
}
