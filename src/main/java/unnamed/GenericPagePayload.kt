/*
 * Pairs a typename with its feed fragment; toString prints them as OnGenericPagePayload with
 * __typename.
 */
package unnamed

data class GenericPagePayload(
    val typename: String,
    val fragment: GenericPagePayloadFeedFragment,
) {
    override fun toString(): String =
        "OnGenericPagePayload(__typename=" + typename + ", genericPagePayloadFeedFragment=" + fragment + ")"
}
