package unnamed

/**
 * Tracking parameter names and values of the analytics tags (the shopping checklist's fallback tag
 * "stage:unknown", ShoppingChecklistDetailsFragment): the stage parameter, and the value for a stage
 * that is not known.
 */
object Param_params {
    const val STAGE = "stage"
    const val STAGE_UNKNOWN = "unknown"
}
