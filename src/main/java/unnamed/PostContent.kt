package unnamed

/**
 * The content of the community screen's posts module (CommunityPost.content, bound by
 * CommunityPostsViewHolder): the [posts] of the [selectedGroup] tab and the group tabs to show
 * ([groups]; null shows no tab row).
 */
data class PostContent(
    @JvmField val posts: List<Post2>,
    @JvmField val groups: List<GroupCarouselType>?,
    @JvmField val selectedGroup: GroupCarouselType,
)
