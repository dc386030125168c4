package unnamed

/** Where the pregnancy stands in one trimester segment of the progress bar. */
enum class SegmentStatus {
    NotStarted,
    InProgress,
    Completed,
}
