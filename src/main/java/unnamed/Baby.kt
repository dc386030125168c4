/*
 * Value pair of a type name and a BabyFragment, with equality and hash built from both fields so
 * equal instances hash alike.
 */
package unnamed

public class Baby(
  public val typename: String,
  public val babyFragment: BabyFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Baby) return false
    return typename == other.typename && babyFragment == other.babyFragment
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + babyFragment.hashCode()
    return result
  }

  override fun toString(): String = "Baby(__typename=$typename, babyFragment=$babyFragment)"
}
