/*
 * Joins a group by id while the id sits in the pending set. A true success result records it in
 * the stored joined set. Otherwise the current user's groups are fetched again, and the id is
 * recorded only if listed there. A general error shows when the user or group is missing.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

private suspend fun GroupJoinViewModel.joinGroup(groupId: Long) {
    pendingGroupIds.value = pendingGroupIds.value + groupId
    val groupsApi = analytics.service as GroupApiImpl
    val joinResult = groupsApi.joinGroup(JoinGroupRequest(groupId.toInt()), RequestOptions(2, null, 6))
    // A success with a false payload, or any failure, falls through to the membership check rather
    // than counting as joined.
    val alreadyJoined = joinResult is ApiSuccess<*> && joinResult.data as Boolean
    if (alreadyJoined) {
        pendingGroupIds.value = pendingGroupIds.value - groupId
        dataStore["STATE.joined_group_ids"] = (joinedGroupIds.value as Set<Long>) + groupId
        return
    } else {
        val user = repository.fetchCurrentUser()
        if (user == null) {
            showError(R.string.error__general, null)
        } else {
            val fetchResult = analytics.fetchGroups(user)
            val group = fetchResult.getOrNull() as GroupsResponse?
            val allGroups = group?.groups?.map { it.id } ?: emptyList()
            if (!allGroups.contains(groupId)) {
                showError(R.string.error__general, null)
            } else {
                dataStore["STATE.joined_group_ids"] = (joinedGroupIds.value as Set<Long>) + groupId
            }
        }
    }
    pendingGroupIds.value = pendingGroupIds.value - groupId
}
