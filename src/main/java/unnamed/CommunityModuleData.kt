/*
 * Holds a community module's title, description, posts source and post list, with equality and a
 * 31-based hash over all four fields.
 */
package unnamed

class CommunityModuleData(
    val title: String,
    val description: String,
    val postsSource: PostsSource,
    val posts: List<*>,
) {
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else (other is CommunityModuleData) &&
                title == other.title &&
                description == other.description &&
                postsSource == other.postsSource &&
                posts == other.posts


    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + postsSource.hashCode()
        result = 31 * result + posts.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the post count is printed, not the posts, so the text stays the same length however
        // many posts the list holds.
        val postsSize = posts.size
        return "CommunityModuleData[title=$title, description=$description, postsSource=$postsSource, postsSize=$postsSize]"
    }
}
