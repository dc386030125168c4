package unnamed

/**
 * The home feed community module's posts, as CacheSection loads them and GroupsCardMapper turns
 * them into CommunityModuleData: the [posts] to show, the [groupReference] of the one group they
 * come from (null for the member's own groups: the module then links to them) and the [request]
 * that picked them (birth club, TTC group or my groups), which chooses the module's description.
 */
data class PostsResult2(
    val posts: List<*>,
    val groupReference: GroupReference2?,
    val request: FeedConfig,
)
