package unnamed

/** The baby name lists' filters as the user set them in the tool's menu. */
object BabyNameFilters {

    /** The gender filter stored in the preferences; unset means both. */
    @JvmStatic
    fun genderFilter(prefs: AppPreferences): Gender2 = prefs.babyNamesFilterGender.get() ?: Gender2.Both
}
