package unnamed

/**
 * Equality compares both the name and the current gender filter.
 */
data class Name(
  val babyName: BabyName,
  val currentFilterGender: Gender2
) : BabyNamesGamePage
