/*
 * Wraps an optional BabynameAffirmations value as a BabyNamesState.
 */
package unnamed

public data class BabyNameAffirmationsData(
  public val babynameAffirmations: BabynameAffirmations?
) : BabyNamesState {
  /**
   * Printed under the short name Data.
   */
  public override fun toString(): String = "Data(babynameAffirmations=$babynameAffirmations)"
}
