/*
 * Pairs a GraphQL-style __typename with a PollContentPage; toString prints both fields.
 */
package unnamed

data class ContentPage5(
    val typename: String,
    val pollContentPage: PollContentPage,
) {
    override fun toString(): String = "ContentPage(__typename=$typename, pollContentPage=$pollContentPage)"
}
