package unnamed

/**
 * __typename holds the GraphQL type name of the returned object.
 */
public data class ContentPage(
    val __typename: String,
    val contentPageFeedFragment: ContentPageFeedFragment
)
