package unnamed

/**
 * Pairs the group list with the user's join state of each group, keyed by group id.
 */
data class GroupsCarouselData(val groups: ArrayList<GroupModel>, val status: LinkedHashMap<Long, JoinState>)
