package unnamed

/**
 * One product of a product-roundup slide: its place in the slide, the retailer that sells it (name
 * and logo), the product's name and page, its price and picture. Slides keep only products with a
 * page url.
 */
data class ProductItem(
    val position: Int,
    val retailerName: String,
    val logoUrl: String?,
    val name: String?,
    val url: String,
    val price: String?,
    val imageUrl: String?,
)
