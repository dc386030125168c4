/*
 * Retailer offer data. hashCode and toString both put order first, then the other fields in
 * declaration order.
 */
package unnamed

data class Retailer(
    val retailerName: String?,
    val order: Int?,
    val price: String?,
    val productLink: String?,
    val registryLink: String?,
    val retailerProductUrl: String?
) {
    override fun hashCode(): Int {
        // Each null counts as 0. For example, order 2 with every other field null gives 2·31^5 =
        // 57,258,302.
        var result = order?.hashCode() ?: 0
        result = result * 31 + (retailerName?.hashCode() ?: 0)
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (productLink?.hashCode() ?: 0)
        result = result * 31 + (registryLink?.hashCode() ?: 0)
        result = result * 31 + (retailerProductUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Retailer(order=$order, retailerName=$retailerName, price=$price, productLink=$productLink, " +
            "registryLink=$registryLink, retailerProductUrl=$retailerProductUrl)"
}
