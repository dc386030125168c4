package unnamed

/**
 * One post of the home feed's community module carousel (PostViewHolder binds its [post]; the
 * holder's title tap, SwitchingClickListener mode 7, opens it by [postId] with its [postTitle]).
 */
class CommunityModulePostItem(@JvmField val post: Post2) : ListItem5(null) {
    @JvmField val postId: String = post.id
    @JvmField val postTitle: String = post.title

    override val itemId: Any? get() = postId
}
