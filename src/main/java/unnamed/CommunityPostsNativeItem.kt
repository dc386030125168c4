/*
 * List row for one community post. Two rows count as the same item only when their posts are
 * equal, and the payload is the layout id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CommunityPostsNativeItem(val post: CommunityPost) : ListItem2(null) {
    override val layoutRes: Int =  R.layout.view_holder_native_community_posts

    override fun isSameItem(other: ListItem2): Boolean {
        if (other !is CommunityPostsNativeItem) {
            return false
        }

        return post == other.post
    }

    override val payload: Any get() = layoutRes
}
