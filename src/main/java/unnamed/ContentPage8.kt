/*
 * Holds a content page feed fragment with its type name; toString prints it under the ContentPage
 * label.
 */
package unnamed

data class ContentPage8(
  val __typename: String,
  val contentPageFeedFragment: ContentPageFeedFragment
) {
  override fun toString(): String =
    "ContentPage(__typename=$__typename, contentPageFeedFragment=$contentPageFeedFragment)"
}
