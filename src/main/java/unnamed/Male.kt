/*
 * Pairs a GraphQL __typename with a BabyNamePopularity value. Comparing, hashing and printing all
 * use both fields.
 */
package unnamed

class Male(
  val __typename: String,
  val babyNamePopularity: BabyNamePopularity
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Male) return false
    if (this.__typename != other.__typename) return false
    if (this.babyNamePopularity != other.babyNamePopularity) return false
    return true
  }

  override fun hashCode(): Int {
    // The type name's hash is multiplied by 31 before the popularity hash is added, so the order
    // of the two fields affects the result.
    var result = __typename.hashCode()
    result = 31 * result + babyNamePopularity.hashCode()
    return result
  }

  override fun toString(): String =
      "Male(__typename=$__typename, babyNamePopularity=$babyNamePopularity)"
}
