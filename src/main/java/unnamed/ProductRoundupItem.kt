/*
 * A list item for one slideshow slide product and a retailer, shown with the add-to-registry
 * roundup layout.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregnancytracker.R

class ProductRoundupItem(
    val product: Artifact.SlideShow.Slide,
    val roundup: Retailer2,
    lifecycleScope: List<Throwable>?
) : ListItem5(lifecycleScope) {

    override val layoutRes: Int = R.layout.view_holder_article_product_roundup_add_to_registry
    /**
     * The id is the retailer name, so rows for the same retailer share an id.
     */
    override val itemId = roundup.name

    /**
     * Items match only when both the product and the retailer are equal.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is ProductRoundupItem && other.product == product && other.roundup == roundup
}
