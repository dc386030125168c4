/*
 * Merges the repository's community data flow with its join-group statuses into one UiState stream
 * for the screen, and forwards user actions to the repository as coroutines in viewModelScope. The
 * repository holds the state: these actions return nothing, and their results reach the screen
 * only through uiState. refresh builds its request from the current member and the active child's
 * birth date.
 */
package com.fenvetix.pregbaby.ui.nav.community

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.CommunityRequest
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.repository.CommunityRepository
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.util.app
import com.fenvetix.pregbaby.util.exhaustive
import com.fenvetix.pregbaby.util.getString
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CommunityViewModel(
    app: Application,
    private val repository: CommunityRepository,
) : AndroidViewModel(app) {

    /**
     * The combined value is recomputed whenever either source emits. The stream starts as Initial
     * and stays shared for 5 seconds after the last observer leaves, so a brief unsubscribe does
     * not restart upstream collection.
     */
    val uiState: LiveData<UiState<CommunityData>> = repository.communityDataFlow
        .combine(repository.joinGroupStatus) { g, h ->
            val resources = listOf(g) + h

            // Only the community data picks the state; join statuses only affect the completed
            // flag of Data.
            when (g) {
                is DeferredResource.Loading -> UiState.Loading()
                is DeferredResource.Initial -> UiState.Initial()
                is DeferredResource.Error -> {
                    // Only Network errors get the connectivity message; every other type shows the
                    // generic loading-failure text, and the original cause is kept.
                    UiState.Error(
                        message = (when (g.type) {
                            DeferredResource.Error.Type.General ->
                                getString(R.string.error_failed_loading_description)
                            DeferredResource.Error.Type.Network ->
                                getString(R.string.no_network_connectivity_dialog_message)
                            DeferredResource.Error.Type.InvalidRequest ->
                                getString(R.string.error_failed_loading_description)
                            DeferredResource.Error.Type.InvalidResponse ->
                                getString(R.string.error_failed_loading_description)
                            DeferredResource.Error.Type.MissingData ->
                                getString(R.string.error_failed_loading_description)
                        }).exhaustive,
                        cause = g.cause
                    )
                }
                is DeferredResource.Success -> {
                    // completed is false while any join status is still Loading, e.g. loaded data
                    // with one pending join yields Data with completed=false.
                    UiState.Data(
                        data = g.data,
                        completed = resources.none { it is DeferredResource.Loading }
                    )
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Initial())
        .asLiveData()

    /**
     * Returns null when there is no member. Calendar.MONTH is 0-based, so a March date (2) becomes
     * month 3; without an active child the current date picks the club.
     */
    internal fun buildCommunityRequest(user: MemberViewModel?): CommunityRequest? {
        if (user == null) return null
        val calendar = Calendar.getInstance()
        calendar.time = user.activeChild?.parseBirthDate() ?: Date()
        return CommunityRequest(
            globalUserId = user.globalId,
            birthClubMonth = calendar[Calendar.MONTH] + 1,
            birthClubYear = calendar[Calendar.YEAR]
        )
    }

    /**
     * The join outcome reaches the screen through joinGroupStatus in uiState.
     */
    fun joinGroup(group: Group) {
        viewModelScope.launch {
            repository.joinGroup(group)
        }
    }

    /**
     * The optional window reset finishes before the fetch starts, and a null request is still
     * passed on when there is no member.
     */
    fun refresh(resetJoinedGroupsWindow: Boolean = false) {
        viewModelScope.launch {
            if (resetJoinedGroupsWindow) {
                repository.resetJoinedGroupsWindow()
            }

            val user = app.member
            val request = buildCommunityRequest(user)
            repository.fetchProfile(request)
        }
    }

    /**
     * Only widens the repository's joined-groups window; the longer list arrives via uiState.
     */
    fun showMoreJoinedGroups() {
        viewModelScope.launch {
            repository.showMoreJoinedGroups()
        }
    }
}
