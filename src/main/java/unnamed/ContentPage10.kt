/*
 * Wraps a content-page feed fragment with its GraphQL type name.
 */
package unnamed

public data class ContentPage10(
  public val __typename: String,
  public val contentPageFeedFragment: ContentPageFeedFragment,
) {
  /**
   * Prints under the label ContentPage.
   */
  override fun toString(): String =
    "ContentPage(__typename=$__typename, contentPageFeedFragment=$contentPageFeedFragment)"
}
