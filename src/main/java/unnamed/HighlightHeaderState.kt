/*
 * Snapshot of the highlight header: mode, week, next week, day, title, days-to-go label, progress,
 * beacon start day, fireworks flag and hugger state.
 */
package unnamed

data class HighlightHeaderState(
    val mode: HighlightMode,
    val week: Int,
    val nextWeek: Int,
    val dayOfWeek: Int,
    val title: HighlightHeaderTitle,
    val daysToGoLabel: CharSequence?,
    val progress: PregnancyProgress,
    val beaconTravelFromDay: Int?,
    val playFireworksOnEntry: Boolean,
    val huggerState: HuggerState?)
