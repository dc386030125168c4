package unnamed

import java.util.Calendar

/**
 * The daily insights' source, as the home feed's insights section (PromotionSection kind 1) reads
 * it: for the user's stage day and the calendar's [day], the insights unlocked so far (one a day)
 * and the date the next one unlocks; null when the stage has none.
 */
interface DelayOwner {
    suspend fun insightsFor(stage: StageDay, day: Calendar): DailyInsightData?
}
