/*
 * Pairs a type name string with an article fragment; toString prints it as OnArticle.
 */
package unnamed

data class OnArticleFragment(
    val __typename: String,
    val articleFragment: Article3Fragment
) {
    override fun toString(): String {
        return "OnArticle(__typename=$__typename, articleFragment=$articleFragment)"
    }
}
