package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class GroupJoinCoroutine(
  private val owner: GroupJoinViewModel,
  private val groupId: Long,
  private val event: com.fenvetix.service.graphql.community.model.GroupPromotion
) {

  suspend fun joinGroup() {
    val dataStore = owner.joinedGroupIds
    // The id stays in pendingGroupIds for the whole attempt and is removed on each return path.
    owner.pendingGroupIds.value = owner.pendingGroupIds.value + groupId

    val result = executeRequest(owner.repository.service, JoinGroupRequest(groupId.toInt())) { response ->
      response.isSuccessful
    }
    // An unsuccessful response is not final. Membership is then checked against the user's current
    // groups.
    val joined = result is ApiSuccess && result.data as Boolean

    if (joined) {
      owner.pendingGroupIds.value = owner.pendingGroupIds.value - groupId
      owner.dataStore.save(dataStore.value + groupId, "STATE.joined_group_ids")
      GroupJoinViewModel.trackGroupJoined(owner, event)
    } else {
      // Join was not confirmed, check the user's groups instead
      val user = owner.profileRepository.fetchCurrentUser()
      if (user == null) {
        owner.showError(R.string.error__general, null)
        owner.pendingGroupIds.value = owner.pendingGroupIds.value - groupId
        return
      }

      val response = owner.repository.fetchGroups(user).getOrNull()
      // If fetching groups fails, the list is empty and the error is shown.
      val groups = response?.groups?.map { it.id } ?: emptyList()
      if (groupId !in groups) {
        owner.showError(R.string.error__general, null)
      } else {
        owner.dataStore.save(dataStore.value + groupId, "STATE.joined_group_ids")
        GroupJoinViewModel.trackGroupJoined(owner, event)
      }

      owner.pendingGroupIds.value = owner.pendingGroupIds.value - groupId
    }
  }

  suspend fun trackKickReminder(tracker: KickTrackerViewModel, count: Int) {
    val repo: ProfileRepository = tracker.repository
    // Without a user or a startedAt time, nothing is recorded.
    val user = repo.fetchCurrentUser() ?: return

    val birth = user.startedAt ?: return
    val now = System.currentTimeMillis()

    val entry = EventItem(birth, now, count)
    // The earlier reminder job is cancelled and awaited first, so two evaluations started here
    // never overlap.
    tracker.reminderJob?.cancelAndJoin()
    tracker.publishSession(entry)

    tracker.trackerState.value = entry
    tracker.reminderJob = tracker.viewModelScope.launch { tracker.evaluateReminder() }
  }

}
