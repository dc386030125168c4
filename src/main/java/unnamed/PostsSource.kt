package unnamed

/**
 * Where a home feed community module's "see all" leads (CommunityModuleData.postsSource,
 * GroupsCardMapper): the group its posts came from, or the user's groups when the posts are from
 * several. MyGroups is one object, equal only to itself; groups compare by their reference.
 */
sealed interface PostsSource {
    data object MyGroups : PostsSource
    data class Group(val groupReference: GroupReference2) : PostsSource
}
