package unnamed

/**
 * What the birth preferences screen shows: the section its pager is on and the stored preferences
 * that the three section lists are built from.
 */
data class BirthPreferencesData(
    val currentPage: BirthPrefsSection,
    val preferences: BirthPreferences,
)
