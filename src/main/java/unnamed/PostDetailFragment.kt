package unnamed

/**
 * The community API's fragment of one post, as GraphqlMapper.toPostDetail maps it into a Post2:
 * its author, text, images, the group it was posted in, its date, comment count and reactions.
 */
data class PostDetailFragment(
    val id: String,
    val link: String?,
    val title: String?,
    val body: String?,
    val images: List<Image>?,
    val group: Group?,
    val author: Author?,
    val date: String?,
    val count: Int?,
    val reactions: Reactions?,
) {
    data class Image(val imageUrl: String?, val isDeleted: Boolean?)

    data class Group(val groupReferenceFragment: GroupReferenceFragment)

    data class Author(val userFragment: User)

    /** The author's public profile: the name and avatar the post shows. */
    data class User(val name: String?, val imageUrl: String?)

    /** The post's reactions: how many, and which types were given. */
    data class Reactions(val count: Int?, val types: List<ReactionType?>?)
}
