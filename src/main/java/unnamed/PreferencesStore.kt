package unnamed

/** The app's preference store under the name some screens use: [ConsentValues]. */
typealias PreferencesStore = ConsentValues
