/*
 * Pairs a BabyName2 with its __typename string.
 */
package unnamed

public data class BabyNameNode(
  public val __typename: String,
  public val babyName: BabyName2,
) {
  /**
   * Printed under the short name Node.
   */
  public override fun toString(): String = "Node(__typename=$__typename, babyName=$babyName)"
}
