package unnamed

/**
 * Pairs the group list with live status entries keyed by string.
 */
data class GroupsCarouselData(val groups: ArrayList<GroupModel>, val status: LinkedHashMap<String, GroupLiveModel>)
