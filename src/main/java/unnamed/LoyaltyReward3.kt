/*
 * Immutable loyalty reward model: identifiers, point cost, list and detail content, terms link,
 * start and end dates, and optional stock and partner data.
 */
package unnamed

/**
 * Dates are kept as plain strings and not parsed here; endDate, stock, lowStockThreshold,
 * couponExpirationDate and partnerUrl may be null.
 */
data class LoyaltyReward3(
    val id: String,
    val publicId: String,
    val type: LoyaltyRewardType,
    val pointCost: Int,
    val title: String,
    val listImage: ListImage,
    val detailTitle: String,
    val description: String,
    val detailImage: DetailImage,
    val termsUrl: String,
    val startDate: String,
    val endDate: String?,
    val stock: Int?,
    val lowStockThreshold: Int?,
    val couponExpirationDate: String?,
    val partnerUrl: String?,
) : DataModel {

    /**
     * Prints every field under the label LoyaltyRewardFragment instead of the class name, so log
     * output shows that name.
     */
    override fun toString(): String {
        return "LoyaltyRewardFragment(id=$id, publicId=$publicId, type=$type, pointCost=$pointCost, title=$title, " +
            "listImage=$listImage, detailTitle=$detailTitle, description=$description, detailImage=$detailImage, " +
            "termsUrl=$termsUrl, startDate=$startDate, endDate=$endDate, stock=$stock, " +
            "lowStockThreshold=$lowStockThreshold, couponExpirationDate=$couponExpirationDate, partnerUrl=$partnerUrl)"
    }
}
