package unnamed

/**
 * Every call delegates to ConnectivityPrioritizerNoProxy.toPreferenceValue.
 */
object PreferenceValueFunction : (AppCalendarContentBlurbsVisibilityConfig) -> String by ConnectivityPrioritizerNoProxy::toPreferenceValue
