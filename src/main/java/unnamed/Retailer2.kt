package unnamed

/**
 * A retailer offering a product of an article roundup. Only name and productLink are required;
 * price and the other links may be null.
 */
data class Retailer2(
    val order: Int,

    val name: String,

    val logoUrl: String?,

    val price: String?,

    val productLink: String,

    val registryLink: String?,

    val retailerProductUrl: String?,
)
