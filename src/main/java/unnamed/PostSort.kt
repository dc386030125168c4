package unnamed

/**
 * The community API's order of a group's posts (the postsByGroup query's `$sort: PostSort!`), sent as
 * [rawValue]: by the posts' last activity (the PostFragment's lastActivityDate), the order the group
 * screen asks for (CommunityGroupsRepository's first), or by popularity, the order word the groups
 * queries of the same API use (`sort: popularity`).
 */
enum class PostSort(val rawValue: String) {
    lastActivity("lastActivity"),
    popularity("popularity"),
}
