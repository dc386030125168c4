package unnamed

/**
 * A feature screen's failed load (FeatureResult): the [event] message and the [error], passed to the
 * screen's AppCalendarTabCallbacks.onError (DispatchFunction3 kind 8).
 */
data class PagerEventError(
    @JvmField val event: String,
    @JvmField val error: Throwable?,
) : FeatureResult
