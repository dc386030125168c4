/*
 * Carries a profile's data, screen name, joined groups and the groups' window size.
 */
package unnamed

data class ProfileUpdate(val data: ConsentFeedData, val screenName: String?, val joinedGroups: List<Any?>, val joinedGroupsWindowSize: Int) : ProfileEvent
