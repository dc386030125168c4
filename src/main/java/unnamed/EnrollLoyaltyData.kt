/*
 * Holder of an optional EnrollLoyaltyUser as a BabyNamesState, equal when the users are equal.
 */
package unnamed

public class EnrollLoyaltyData(
  public val enrollLoyaltyUser: EnrollLoyaltyUser?
) : BabyNamesState {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EnrollLoyaltyData) return false
    return enrollLoyaltyUser == other.enrollLoyaltyUser
  }

  /**
   * Hashes only the user's status; a null user or null status gives 0.
   */
  override fun hashCode(): Int = enrollLoyaltyUser?.status?.hashCode() ?: 0

  override fun toString(): String = "Data(enrollLoyaltyUser=$enrollLoyaltyUser)"
}
