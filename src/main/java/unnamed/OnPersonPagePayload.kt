/*
 * Wraps a person page feed fragment with its type name, with value equality over both fields.
 */
package unnamed

data class OnPersonPagePayload(
  val __typename: String,
  val personPagePayloadFeedFragment: PersonPagePayloadFeedFragment
) {
  override fun toString(): String = buildString {
    append("OnPersonPagePayload(")
    append("__typename=$__typename, ")
    append("personPagePayloadFeedFragment=$personPagePayloadFeedFragment")
    append(")")
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Hash is 31 times the type name hash plus the fragment hash, the same two fields equals
    // compares.
    result = 31 * result + (personPagePayloadFeedFragment.hashCode())
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    return __typename == (other as OnPersonPagePayload).__typename &&
        personPagePayloadFeedFragment == other.personPagePayloadFeedFragment
  }
}
