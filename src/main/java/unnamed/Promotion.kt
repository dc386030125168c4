package unnamed

/**
 * A calendar promotion as the app shows it: the card's content and event window ([info]) and
 * the stages and dates it is limited to ([promotionDetail]). Built from the remote promotion
 * config.
 */
data class Promotion(
    val info: Info,
    val promotionDetail: PromotionDetail
) {
    /** The promotion card's text, image, link and event window (epoch millis). */
    data class Info(
        val title: String,
        val description: String,
        val imageUrl: String?,
        val url: String,
        val ctaCopy: String,
        val hasAdvertisement: Boolean,
        val hasAffiliate: Boolean,
        val eventStartDate: Long,
        val eventEndDate: Long
    )
}
