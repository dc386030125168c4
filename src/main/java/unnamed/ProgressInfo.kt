package unnamed

/**
 * Progress of a running media sync: [progress] of [max] items. Both are null while the work is
 * queued or reports no usable progress.
 */
data class ProgressInfo(val progress: Int?, val max: Int?)
