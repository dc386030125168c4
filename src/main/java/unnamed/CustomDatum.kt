/*
 * Pairs a custom-data fragment with its __typename and gives the pair value equality over both
 * fields.
 */
package unnamed

class CustomDatum(
  val __typename: String,
  val customDataFragment: CustomDataFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomDatum) return false

    if (__typename != other.__typename) return false
    if (customDataFragment != other.customDataFragment) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines both hashes with the multiplier 31, matching equals, so equal instances always hash
    // alike.
    var result = __typename.hashCode()
    result = 31 * result + customDataFragment.hashCode()
    return result
  }

  override fun toString(): String {
    return "CustomDatum(__typename=$__typename, customDataFragment=$customDataFragment)"
  }
}
