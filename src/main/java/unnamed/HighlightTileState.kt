package unnamed

/**
 * What the dashboard's highlight tile shows for the current pregnancy week: the week, the day of
 * that week (1 to 7), the days left to the due date, whether the tile is past, current or future,
 * and the trimester progress bar's values. The view holders read the fields directly.
 */
data class HighlightTileState(
    @JvmField val week: Int,
    @JvmField val dayOfWeek: Int,
    @JvmField val daysToGo: Int,
    @JvmField val mode: HighlightMode,
    @JvmField val progress: PregnancyProgress,
)
