/*
 * Holds a list of affirmation strings; equality, hash and text form all depend only on that list's
 * contents and order.
 */
package unnamed

class BabynameAffirmations(
  val affirmations: ArrayList<String>
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BabynameAffirmations) return false
    return affirmations == other.affirmations
  }

  override fun hashCode() = affirmations.hashCode()

  override fun toString(): String =
    "BabynameAffirmations(" + "affirmations=" + affirmations + ")"
}
