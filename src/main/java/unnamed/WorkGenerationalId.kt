package unnamed

/**
 * WorkSpec Id + generation.
 */
internal data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
