/*
 * Pairs a GraphQL __typename with a BabyName2 value. Two instances are equal only when both the
 * type name and the wrapped name are equal.
 */
package unnamed

class Babyname(
  val __typename: String,
  val babyName: BabyName2
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Babyname) return false
    if (this.__typename != other.__typename) return false
    if (this.babyName != other.babyName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + babyName.hashCode()
    return result
  }

  override fun toString(): String =
      "Babyname(__typename=$__typename, babyName=$babyName)"
}
