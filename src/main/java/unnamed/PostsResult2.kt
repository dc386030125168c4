/*
 * Holds posts with an optional group reference and a feed config; equality and hash cover all
 * three.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.community.Post

class PostsResult2(
    val posts: List<Post>,
    val groupReference: GroupReference2?,
    val request: FeedConfig
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostsResult2) return false
        // Posts are compared as lists, so both order and each post's equals count.
        if (posts != other.posts) return false
        if (groupReference != other.groupReference) return false
        if (request != other.request) return false
        return true
    }

    override fun hashCode(): Int {
        var result = posts.hashCode()
        // A null group reference contributes 0, so results without a group still hash
        // consistently.
        result = 31 * result + (groupReference?.hashCode() ?: 0)
        result = 31 * result + request.hashCode()
        return result
    }

    override fun toString(): String =
        "PostsResult(posts=$posts, groupReference=$groupReference, request=$request)"
}
