/*
 * Holds a promotion's target stages and optional start and end times.
 */
package unnamed

data class PromotionDetail(
    val targetStages: List<Any>?,
    val promotionStartDate : Long?,
    val promotionEndDate : Long?
)
