package unnamed

import javax.inject.Inject

/**
 * The stage days of a stage key (StageDailyReadsActivity titles its screen with the first one):
 * the key's first day (the resolver's day id, key-1) as the week resolver finds it for a birth
 * date, by default the active child's. An empty or missing key, or one the resolver does not know,
 * gives no day.
 */
class StageDaysGenerator @Inject constructor() {

    private val resolver = WeekRangeResolver()

    fun generateStageDays(birthMillis: Long?, stageKey: String?): List<StageDay> {
        if (stageKey.isNullOrEmpty()) return emptyList()
        val birth = birthMillis ?: UserSession.child()?.birthdateTimestamp ?: return emptyList()
        return listOfNotNull(resolver.findDay(birth, "$stageKey-1"))
    }
}
