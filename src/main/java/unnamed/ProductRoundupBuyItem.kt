/*
 * A list item for one retailer product inside a slideshow slide, drawn with the roundup buy
 * layout. Its identity is the slide and the product together: isSameItem compares both by
 * equality, and the key joins the slide id with the product name.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregnancytracker.R

class ProductRoundupBuyItem(val roundup: Artifact.SlideShow.Slide, val product: Retailer2,
    positionTextResIds: List<Int>?
) :
    ListItem5(positionTextResIds) {
    val key: String

    init {
        // Example: slide id 42 with product name Shop gives the key 42:Shop.
        key = "${roundup.id}:${product.name}"
    }

    override fun isSameItem(ListItem5: ListItem5): Boolean {
        if (ListItem5 is ProductRoundupBuyItem) {
            val other: ProductRoundupBuyItem = ListItem5
            if (roundup == other.roundup && product == other.product) {
                return true
            }
        }
        return false
    }

    override fun itemKey(): Any {
        return key
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_article_product_roundup_buy
    }
}
