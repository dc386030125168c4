package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

/**
 * Emits exactly one list per call. A null selectedDate yields an empty list in both modes.
 */
private suspend fun FlowCollector<List<Promotion>>.emitCalendarPromotions(
    source: PromotionDateCalculator,
    requireCouponMatch: Boolean,
    currentTime: Calendar,
    selectedDate: Calendar?
) {
    val dateCalculator = source.defaultDateCalculator
    emit(
        if (requireCouponMatch) {
            if (selectedDate == null) {
                emptyList()
            } else {
                source.promotions.mapNotNull { promotionConfig ->
                    val eventStartDate = promotionConfig.info?.eventStartDate?.startOfDay ?: return@mapNotNull null
                    val eventEndDate = promotionConfig.info?.eventEndDate?.startOfDay ?: return@mapNotNull null
                    // A window that ends before it starts is dropped here, even when no stages are
                    // targeted.
                    if (eventEndDate < eventStartDate) {
                        return@mapNotNull null
                    }
                    val targetStages = promotionConfig.promotionDetail?.targetStages.orEmpty()
                    val showCoupon = if (targetStages.isEmpty()) {
                        true
                    } else {
                        // Walks the event window day by day until one of them falls into a targeted stage
                        val day = Calendar.getInstance()
                        // Copies the start time, so advancing day never moves eventStartDate
                        // itself.
                        day.timeInMillis = eventStartDate.timeInMillis
                        var found = false
                        // The end day is included. When start equals end, exactly one day is
                        // checked.
                        while (day <= eventEndDate) {
                            if (targetStages.contains(
                                    dateCalculator.value.calculateStage(selectedDate.timeInMillis, day.timeInMillis).stage
                                )
                            ) {
                                found = true
                                break
                            }
                            day.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        found
                    }
                    val promotionStartDate = promotionConfig.promotionDetail?.promotionStartDate
                    // Checks currentTime against the promotion dates, not the event window. Both
                    // ends are inclusive. A missing end date makes the range the single instant
                    // promotionStartDate: a start of 1000 with no end matches only 1000.
                    val inProgram =
                        showCoupon && promotionStartDate != null &&
                            currentTime.timeInMillis in promotionStartDate..(promotionConfig.promotionDetail?.promotionEndDate ?: promotionStartDate)

                    if (inProgram) {
                        return@mapNotNull PromotionDateCalculator.toPromotionModel(promotionConfig)
                    } else {
                        return@mapNotNull null
                    }
                }
            }
        } else if (selectedDate == null) {
            emptyList()
        } else {
            source.promotions.mapNotNull { promotionConfig ->
                val eventStartDate = promotionConfig.info?.eventStartDate?.startOfDay ?: return@mapNotNull null
                // A missing end date falls back to the start date.
                val eventEndDate = promotionConfig.info?.eventEndDate?.startOfDay ?: eventStartDate
                val inProgram = currentTime >= eventStartDate && currentTime <= eventEndDate
                val targetStages = promotionConfig.promotionDetail?.targetStages

                // Without targeted stages every promotion in its event window is shown
                val isTargetStage = inProgram && (
                    targetStages.isNullOrEmpty() ||
                        targetStages.contains(
                            dateCalculator.value.calculateStage(selectedDate.timeInMillis, currentTime.timeInMillis).stage
                        )
                    )

                if (isTargetStage) {
                    return@mapNotNull PromotionDateCalculator.toPromotionModel(promotionConfig)
                } else {
                    return@mapNotNull null
                }
            }
        }
    )
}
