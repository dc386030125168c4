package unnamed

/**
 * The game page for one baby name, with the gender filter current when it was dealt. Equality
 * compares both the name and the current gender filter.
 */
data class BabyNameFilterState(
  @JvmField val babyName: BabyName,
  @JvmField val currentFilterGender: Gender2
) : BabyNamesGamePage
