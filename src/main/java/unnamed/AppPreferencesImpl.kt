package unnamed

/**
 * The app's settings store as some callers cast it: [ConsentValues], the implementation of
 * [AppPreferences] that holds every entry.
 */
typealias AppPreferencesImpl = ConsentValues
