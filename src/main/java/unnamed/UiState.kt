package unnamed

/**
 * State of a screen's loading panel, without a type parameter: initial, loading, content, error or
 * progress. Screens show their progress bar, content or error from it.
 */
interface UiState
