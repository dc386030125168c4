package unnamed

import java.util.Calendar

/**
 * The daily insights' source of the home feed (PromotionSection kind 1, through AppComponent's
 * createHomeViewModelFactory). The tree keeps no insight content of its own (no query, table or
 * bundled file), so the insights are the stage's days: one unlocks each day of the stage's week,
 * from its first day through the user's day ([StageDay.dayNumber]), each keyed by the stage id
 * ([StageDay.startMillis] holds it, as WeekRangeResolver builds the day) and the day's number; the
 * next one unlocks at the start of the day after [day] until the week's seventh day.
 */
class StageDailyInsights : DelayOwner {

    override suspend fun insightsFor(stage: StageDay, day: Calendar): DailyInsightData? {
        if (stage.dayNumber <= 0) return null
        val unlocked = minOf(stage.dayNumber, DAYS_PER_STAGE)
        val insights = (1..unlocked).map { DailyInsight(stage.startMillis * 10 + it) }
        val next = if (unlocked < DAYS_PER_STAGE) {
            (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        } else null
        return DailyInsightData(insights, next)
    }

    private companion object {
        const val DAYS_PER_STAGE = 7
    }
}
