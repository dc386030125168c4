package unnamed

/**
 * The community screen's posts module (CommunityData.feedSettings, shown by
 * CommunityPostsViewHolder): the posts of the selected group tab with the tabs themselves
 * ([content]), and whether they are [loading] or failed to load ([error]).
 */
data class CommunityPost(
    @JvmField val content: PostContent,
    @JvmField val loading: Boolean,
    @JvmField val error: Boolean,
)
