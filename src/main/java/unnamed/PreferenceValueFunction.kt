package unnamed

/**
 * Every call delegates to DatePickerDialogs.toPreferenceValue.
 */
object PreferenceValueFunction : (AppCalendarContentBlurbsVisibilityConfig) -> String by DatePickerDialogs::toPreferenceValue
