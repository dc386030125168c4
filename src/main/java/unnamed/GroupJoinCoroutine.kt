package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.toDeferredResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The community promo's join of [event] (group [groupId]) for [owner]: the join is sent through the
 * community groups' repository; a join it does not confirm is checked against the member's groups.
 * (R8 had merged the kick tracker's session recording into this class too; KickTrackerViewModel's
 * recordKicks holds that.)
 */
class GroupJoinCoroutine(
  private val owner: GroupJoinViewModel,
  private val groupId: Long,
  private val event: com.fenvetix.service.graphql.community.model.GroupPromotion
) {

  /** Runs [joinGroup] in the view model's scope. */
  fun start(): Job = owner.viewModelScope.launch { joinGroup() }

  @Suppress("UNCHECKED_CAST")
  private var joining: Set<Long>
    get() = owner.selectedGroupIds.value as Set<Long>
    set(value) { owner.selectedGroupIds.value = value }

  @Suppress("UNCHECKED_CAST")
  suspend fun joinGroup() {
    val dataStore = owner.joinedGroupIds as StateFlow<Set<Long>>
    // The id stays in selectedGroupIds (shown as joining) for the whole attempt and is removed on
    // each return path.
    joining = joining + groupId

    val result = try {
      owner.analytics.sendJoin(groupId.toInt())
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      e.toDeferredResource()
    }
    // An unsuccessful response is not final. Membership is then checked against the user's current
    // groups.
    val joined = result is DeferredResource.Success && result.data

    if (joined) {
      joining = joining - groupId
      owner.dataStore["STATE.joined_group_ids"] = dataStore.value + groupId
      GroupJoinViewModel.trackGroupJoined(owner, event)
    } else {
      // Join was not confirmed, check the user's groups instead
      val user = owner.repository.fetchCurrentUser()
      if (user == null) {
        owner.showMessage(R.string.error__general, null)
        joining = joining - groupId
        return
      }

      val response = try { owner.analytics.fetchGroups(user).resource } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
      // If fetching groups fails, the list is empty and the error is shown.
      val groups = response?.joinedGroups?.map { it.id } ?: emptyList()
      if (groupId !in groups) {
        owner.showMessage(R.string.error__general, null)
      } else {
        owner.dataStore["STATE.joined_group_ids"] = dataStore.value + groupId
        GroupJoinViewModel.trackGroupJoined(owner, event)
      }

      joining = joining - groupId
    }
  }
}
