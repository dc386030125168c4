/*
 * Article payload pairing a GraphQL type name with its feed fragment.
 */
package unnamed

data class OnArticle (

    val __typename: String,

    val articleFeedFragment: ArticleFeedFragment

)
