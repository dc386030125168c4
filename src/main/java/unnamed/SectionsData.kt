package unnamed

/**
 * What the is-it-safe screen (PreferencesViewModel) shows once loaded: its category [sections],
 * their [items], and the [selectedKey] of the chosen category (null when none is chosen).
 * HomeFeedStateReducer (kind 10) keeps the loaded sections and items and puts in the current key.
 */
data class SectionsData(
    val sections: List<Any?>,
    val items: List<Any?>,
    val selectedKey: String?
)
