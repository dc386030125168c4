/*
 * Pairs a mailing-address fragment with its __typename and gives the pair value equality over both
 * fields.
 */
package unnamed

class MailingAddress(
  val __typename: String,
  val mailingAddressFragment: MailingAddressFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MailingAddress) return false

    if (__typename != other.__typename) return false
    if (mailingAddressFragment != other.mailingAddressFragment) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines both hashes with the multiplier 31, matching equals, so equal instances always hash
    // alike.
    var result = __typename.hashCode()
    result = 31 * result + mailingAddressFragment.hashCode()
    return result
  }

  override fun toString(): String {
    return "MailingAddress(__typename=$__typename, mailingAddressFragment=$mailingAddressFragment)"
  }
}
