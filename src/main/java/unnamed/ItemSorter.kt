package unnamed

/**
 * The progress of a running timelapse (bumpie video) transform: [progress] out of [progressMax].
 * The timelapse screen's state carries it (TimelapseData.timelapseCreationProgress, InitialState),
 * null while no transform runs.
 */
data class ItemSorter(
    val progress: Int,
    val progressMax: Int,
)
