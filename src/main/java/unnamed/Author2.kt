/*
 * Holds an author's screen name and optional avatar URL, printed under the label Author.
 */
package unnamed

data class Author2(
    val screenName: String,
    val avatarUrl: String?,
) {
    override fun toString(): String = "Author(screenName=$screenName, avatarUrl=$avatarUrl)"
}
