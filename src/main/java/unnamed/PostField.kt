/*
 * Pairs a typename with a post fragment, and toString prints meta under the name postFragment.
 */
package unnamed

data class PostField(val __typename: String, val meta: PostDetailFragment) {

    override fun toString(): String = "Post(__typename=$__typename, postFragment=$meta)"
}
