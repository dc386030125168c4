/*
 * Holds the video branch of the pack union: the __typename plus the AfcVideoPackFragment data that
 * the inline fragment on AfcVideoPack selects.
 */
package unnamed

class OnAfcVideoPack(
  val __typename: String,
  val afcVideoPackFragment: AfcVideoPackFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnAfcVideoPack) return false
    // Both the type name and the fragment must match for two instances to be equal.
    if (this.__typename != other.__typename) return false
    if (this.afcVideoPackFragment != other.afcVideoPackFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + afcVideoPackFragment.hashCode()
    return result
  }

  override fun toString(): String =
      "OnAfcVideoPack(__typename=$__typename, afcVideoPackFragment=$afcVideoPackFragment)"
}
