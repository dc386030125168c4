/*
 * Counts visits per stage week in a Gson-serialized map, at most one per session and week and
 * never more than two, and invokes onUpdated only when a count actually changes.
 */
package com.fenvetix.pregbaby.ui.nav.home.marble

import com.google.gson.annotations.SerializedName

data class StageVisitConfig(
    @SerializedName("lastUpdateKey") private var lastUpdateKey: String = "",
    @SerializedName("weeksVisit") private val weeksVisit: MutableMap<Int, Long> = mutableMapOf()
) {
    /**
     * Kept out of the JSON; it stays -1 until the caller sets it.
     */
    @Transient
    var currentSessionId: Long = -1L

    private fun isUpdatable(weekNumber: Int) =
        // block same session, same week - OR -  2 or more visits
        lastUpdateKey != "$currentSessionId:$weekNumber" && visitCount(weekNumber) < 2

    fun trackVisit(weekNumber: Int, onUpdated: StageVisitConfig.() -> Unit) {
        if (isUpdatable(weekNumber)) {
            lastUpdateKey = "$currentSessionId:$weekNumber"
            weeksVisit[weekNumber] = visitCount(weekNumber) + 1
            onUpdated.invoke(this)
        }
    }

    fun visitCount(weekNumber: Int) = weeksVisit[weekNumber] ?: 0L

    /** For the preferences' empty() and fromJson() (StageVisitConfigKt). */
    companion object
}
