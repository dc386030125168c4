/*
 * Emits a single list of promotion models, filtered by the selected date and the current time. If
 * no date is selected, the list is empty. When requireCouponMatch is set, the event window must
 * contain at least one day whose resolved key is a target stage, and the current time must lie
 * within the promotion dates. Otherwise the current time must lie within the event window, and the
 * key resolved for the current time must be a target stage. The lazy resolver is read only when a
 * promotion has target stages to check.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

suspend fun FlowCollector<List<Promotion>>.emitCalendarPromotions(
    source: PromotionDateCalculator,
    requireCouponMatch: Boolean,
    currentTime: Calendar,
    selectedDate: Calendar?
) {
    @Suppress("UNCHECKED_CAST")
    val dateCalculator = source.dayRangeProvider as Lazy<WeekRangeResolver>
    emit(
        if (requireCouponMatch) {
            if (selectedDate == null) {
                emptyList()
            } else {
                source.promotions.mapNotNull { promotionConfig ->
                    val eventStartDate = promotionConfig.info?.eventStartDate?.let(MiscHelpers::startOfDay) ?: return@mapNotNull null
                    val eventEndDate = promotionConfig.info?.eventEndDate?.let(MiscHelpers::startOfDay) ?: return@mapNotNull null
                    // An inverted window is dropped here. Without this check, an empty stage list
                    // would still make showCoupon true for it.
                    if (eventEndDate < eventStartDate) {
                        return@mapNotNull null
                    }
                    val targetStages = promotionConfig.detail?.targetStages.orEmpty()
                    // With no target stages, every valid event window counts as a match.
                    val showCoupon = if (targetStages.isEmpty()) {
                        true
                    } else {
                        // Walks the event window day by day until one of them falls into a targeted stage
                        val day = Calendar.getInstance()
                        // This copies the start into a new Calendar, so the day-by-day add below
                        // does not change eventStartDate.
                        day.timeInMillis = eventStartDate.timeInMillis
                        var found = false
                        // The end day is included. A window from the 1st to the 3rd makes at most
                        // three resolveWeek calls and stops at the first match.
                        while (day <= eventEndDate) {
                            if (targetStages.contains(
                                    dateCalculator.value.resolveWeek(selectedDate.timeInMillis, day.timeInMillis, false)?.key
                                )
                            ) {
                                found = true
                                break
                            }
                            day.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        found
                    }
                    val promotionStartDate = promotionConfig.detail?.promotionStartDate
                    // When the promotion has no end date, the range shrinks to the single start
                    // instant. Both ends of the range are inclusive.
                    val inProgram =
                        showCoupon && promotionStartDate != null &&
                            currentTime.timeInMillis in promotionStartDate..(promotionConfig.detail?.promotionEndDate ?: promotionStartDate)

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
                val eventStartDate = promotionConfig.info?.eventStartDate?.let(MiscHelpers::startOfDay) ?: return@mapNotNull null
                // Unlike coupon mode, a missing end date falls back to the start date here, making
                // a one-day window.
                val eventEndDate = promotionConfig.info?.eventEndDate?.let(MiscHelpers::startOfDay) ?: eventStartDate
                val inProgram = currentTime >= eventStartDate && currentTime <= eventEndDate
                val targetStages = promotionConfig.detail?.targetStages

                // Without targeted stages every promotion in its event window is shown
                val isTargetStage = inProgram && (
                    targetStages.isNullOrEmpty() ||
                        targetStages.contains(
                            dateCalculator.value.resolveWeek(selectedDate.timeInMillis, currentTime.timeInMillis, false)?.key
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
