/*
 * Holds the values one community view is built from. Its toString shows each list as a size,
 * birthClub as its title, and leaves out profileHeader and feedSettings.
 */
package unnamed

/**
 * toString casts the data of popularGroups to List<*>?, so that data must be a List or null.
 */
data class CommunityData(
    val profileHeader: ViewState,
    val screenName: String?,
    val birthClub: BirthClubInfo?,
    val joinedGroups: List<@JvmSuppressWildcards Any>,
    val joinedGroupsWindowSize: Int,
    val trendingPosts: List<@JvmSuppressWildcards Any>,
    val feedSettings: CommunityPost?,
    val suggestedTopics: List<@JvmSuppressWildcards Any>,
    val popularGroups: ViewState,
    val notificationsCount: Int,
) {
    // Lists are shown by their sizes only.
    override fun toString(): String =
        "CommunityData(screenName=$screenName, birthClub=${birthClub?.title}, joinedGroups=${joinedGroups.size}, " +
            "joinedGroupsWindowSize=$joinedGroupsWindowSize, trendingPosts=${trendingPosts.size}, " +
            "suggestedTopics=${suggestedTopics.size}, popularGroups=${(popularGroups.dataOrNull() as List<*>?)?.size}, " +
            "notificationsCount=$notificationsCount)"
}
