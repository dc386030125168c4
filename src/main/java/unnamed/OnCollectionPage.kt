/*
 * Pairs a GraphQL type name with the collection page feed fragment's data.
 */
package unnamed

data class OnCollectionPage(
    val __typename: String,
    val collectionPageFeedFragment: CollectionPageFeedFragment
)
