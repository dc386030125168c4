/*
 * Backs the profile screen by turning the member held on the application into sorted child lists
 * and by running edits to those children. The member goes through a replaying flow and is combined
 * with a list of changes in flight, so the UI state is rebuilt whenever the member is re-emitted
 * or an edit starts or ends. Each edit changes the member's child model in place and records a
 * pending change. It then saves through the repository or a background work request, and on a
 * failed save it restores the old value. Outcomes reach the UI as a list of events that stays
 * until the screen consumes the ones it handled, and analytics are sent along the way.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewModel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.UiEvent
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileEvent
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.getString
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the profile screen: lists the member's children and edits their name, gender,
 * birthday and avatar.
 */
class ProfileViewModel constructor(
    app: Application,
    private val repository: ProfileRepository,
    private val gson: Gson,
    private val datastore: Datastore,
) :
    AndroidViewModel(app) {

    /**
     * Replays the last member to new collectors, so combine in uiState gets a value at once.
     * Seeding with tryEmit works because a replay buffer of one with no subscribers always accepts
     * the value.
     */
    private val memberFlow = MutableSharedFlow<MemberViewModel?>(replay = 1).apply {
        tryEmit((getApplication() as PregBabyApplication).member)
    }
    /**
     * Changes that are still being saved. An empty list means no edit is in flight, which uiState
     * reports as completed.
     */
    private val changesFlow = MutableStateFlow(emptyList<ProfileData.ProfileChange>())

    /**
     * Pending UI events. The edit methods append entries and only consumeUiEvents removes them, so
     * an event stays until a listener reports it handled.
     */
    private val uiEventsFlow: MutableStateFlow<List<UiEvent>> = MutableStateFlow(emptyList())
    /**
     * Stays subscribed to the upstream flow for five seconds after the last observer stops.
     */
    private val uiEventsLiveData = uiEventsFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    ).asLiveData()

    /**
     * Exposes the repository's status for addPreconChild, which itself returns nothing.
     */
    val addPreconApiStatus
        get() = repository.preconApiStatus

    val uiEvents: LiveData<List<UiEvent>>
        get() = uiEventsLiveData

    /**
     * The profile screen as the view model drives it: the load state of the profile list and the
     * one-off events (errors, a reload of the member after a change).
     */
    interface Listener {
        fun showLoading()
        /**
         * append receives UiState.Data.completed, which is true only when no change is in flight.
         */
        fun showData(data: ProfileData, append: Boolean)
        fun onLoadFailed(errorMessage: String, throwable: Throwable?)
        fun onEmpty()
        /**
         * Returns true when the error was handled. Only handled events are consumed, so returning
         * false here or from onProfileEvent leaves the event in the list.
         */
        fun onError(errorMessage: String, throwable: Throwable?): Boolean
        fun onProfileEvent(event: ProfileEvent): Boolean
    }

    /**
     * Binds [listener] to this view model for [owner]'s lifetime: each [uiState] goes to the load
     * callbacks (data with a change in flight keeps the progress overlay), and each pending
     * [uiEvents] entry to onError or onProfileEvent, after which the handled ones are consumed.
     */
    fun attach(owner: LifecycleOwner, listener: Listener, tag: String) {
        // Initial and Loading both show the loading state. uiState only ever emits its Initial
        // value and then Data.
        uiState.observe(owner) { state ->
            when (state) {
                is UiState.Initial, is UiState.Loading -> listener.showLoading()
                is UiState.Data -> listener.showData(state.data, state.completed)
                is UiState.Error -> listener.onLoadFailed(state.message, state.cause)
            }
        }
        // Info messages are never handled here, so they stay in the list. A Utility event of any
        // type is passed on as a reload.
        uiEvents.observe(owner) { events ->
            val handled = events.filter { event ->
                when (event) {
                    is UiEvent.Error -> listener.onError(event.message, event.cause)
                    is UiEvent.Utility -> listener.onProfileEvent(ProfileEvent.Reload)
                    is UiEvent.InfoMessage -> false
                }
            }
            // Skipping an empty list avoids launching an update that would change nothing.
            if (handled.isNotEmpty()) consumeUiEvents(handled)
        }
    }

    /**
     * Removes the given events once the UI has handled them.
     */
    fun consumeUiEvents(event: List<UiEvent>) {
        viewModelScope.launch {
            // Removes every occurrence of each handled event, matched by equality. Events added
            // concurrently are not lost, because every change to the list is an atomic update.
            uiEventsFlow.update { events -> events - event }
        }
    }

    /**
     * Must be declared after memberFlow and changesFlow because property initializers run in
     * order. Each emission of either flow rebuilds the whole ProfileData on the IO dispatcher.
     * Example: starting a name edit adds one change, so Data comes with completed false. When the
     * save ends the list is empty again and Data comes with completed true.
     */
    val uiState: LiveData<UiState<ProfileData>> =
        combine(memberFlow, changesFlow) { member, changes ->
            UiState.Data(createProfileData(member, changes), changes.isEmpty())
        }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = UiState.Initial()
            )
            .asLiveData()

    private fun createProfileData(
        member: MemberViewModel?,
        changes: List<ProfileData.ProfileChange>,
    ): ProfileData {
        // Memoriam children are appended to the living ones, and null entries in either list are
        // dropped below.
        val children = member?.children.orEmpty() +
                member?.memoriamChildren.orEmpty()
        // Living children first, then memoriams; each group newest birth date first.
        val profileChildren = children.filterNotNull()
            .sortedWith(compareBy<ChildViewModel> { it.isMemoriam }
                .thenByDescending { it.mBirthDate })
            .map { toChild(it) }
        // Children of type Ttc or Unknown fall into none of the three lists, so they are not
        // shown.
        return ProfileData(
            email = member?.emailAddress.orEmpty(),
            userName = member?.screenName,
            profileMode = when {
                // Preconception mode is checked first, so it wins if the member reports more than
                // one mode.
                member == null -> ProfileData.ProfileMode.Unknown
                member.isPreconceptionMode -> ProfileData.ProfileMode.Ttc
                member.isPregnancyMode -> ProfileData.ProfileMode.Pregnancy
                member.isBabyMode -> ProfileData.ProfileMode.Baby
                else -> ProfileData.ProfileMode.Unknown
            },
            pregnancies = profileChildren.filter { it.type == ProfileData.Child.Type.Pregnancy },
            babies = profileChildren.filter { it.type == ProfileData.Child.Type.Baby },
            memoriam = profileChildren.filter { it.type == ProfileData.Child.Type.Memoriam },
            changes = changes
        )
    }

    /**
     * Despite its name, it only reacts to the child-info update action, by re-emitting the member.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "intent_filter_update_child_info" -> {
                    onMemberChanged()
                }
            }
        }
    }

    init {
        // Registered with the local broadcast manager, so only broadcasts sent in-process through
        // that manager arrive. onCleared removes it again.
        LocalBroadcastManager.getInstance(app)
            .registerReceiver(connectivityReceiver, IntentFilter("intent_filter_update_child_info"))
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the manager from holding this receiver, and through it this view
        // model, after the view model is cleared.
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(connectivityReceiver)
    }

    /**
     * Re-emits the current member so the UI state is rebuilt.
     */
    fun onMemberChanged() {
        // Emitting the same member object again still reaches combine, since a shared flow does
        // not drop equal values. This way in-place changes to its child models are picked up.
        viewModelScope.launch {
            memberFlow.emit((getApplication() as PregBabyApplication).member)
        }
    }

    /**
     * Adds a new precon child for the member.
     */
    fun addPreconChild(authToken: String) {
        repository.addPreconChild(authToken)
    }

    /**
     * Posts the repository's result once the call returns. The returned LiveData has no value
     * until then.
     */
    fun removeChild(childId: Long, authToken: String): LiveData<Boolean> {
        val dataResult = MutableLiveData<Boolean>()

        viewModelScope.launch {
            val result = repository.removeChild(childId, authToken)
            dataResult.postValue(result)
        }
        return dataResult
    }

    fun removeChild(child: ProfileData.Child) {
        // Returns silently, with no event, if there is no member or auth token.
        val member = (getApplication() as PregBabyApplication).member ?: return
        val authToken = member.authToken ?: return
        viewModelScope.launch {
            val childModel = findChildViewModel(child)
            // A child that is not found in the member's lists is ignored.
            if (childModel != null) {
                // While the delete runs, a DeleteChild change for this id is pending, so uiState
                // reports it as not completed.
                applyChange(ProfileData.ProfileChange.DeleteChild(child.id)) {
                    if (!repository.removeChild(child.id, authToken)) {
                        uiEventsFlow.update { events ->
                            events +
                                    UiEvent.Error(
                                        message = getString(R.string.edit_child_failure)
                                    )
                        }
                    } else {
                        uiEventsFlow.update { events ->
                            events +
                                    UiEvent.Utility(type = UiEvent.Utility.Type.Refresh)
                        }
                        // Analytics run only after a successful delete.
                        LocalyticsManager.trackRemoveChildEvent(
                            CustomDimensionUtil.getPhase(member),
                            "Remove child"
                        )
                        trackChildDelete(member, childModel)
                    }
                }
            }
        }
    }

    /**
     * Brackets operation by adding and then removing change, so uiState shows the change in flight
     * for exactly that span. List minus removes only the first equal element, so two equal changes
     * from concurrent edits of the same field are counted down one at a time.
     */
    private suspend fun applyChange(
        change: ProfileData.ProfileChange,
        operation: suspend () -> Unit
    ) {
        changesFlow.emit(changesFlow.value + change)
        withContext(Dispatchers.IO) {
            operation()
        }
        changesFlow.emit(changesFlow.value - change)
    }

    fun updateChildBirthday(child: ProfileData.Child, timestamp: Long) {
        viewModelScope.launch {
            val childModel = findChildViewModel(child)
            if (childModel != null) {
                // Keeps the previous value so the save's failure path can restore it.
                val oldBirthday = childModel.birthDate
                // The model is changed before saving, so the rebuild triggered by applyChange
                // already shows the new value. onFail reverts it if the save fails.
                childModel.setBirthDate(Date(timestamp))
                childModel.isBirthDateChanged = true
                // The change flag must be set before onChildChanged, because it reads and clears
                // the flag when tracking.
                onChildChanged(childModel)
                applyChange(ProfileData.ProfileChange.Birthday(child.id)) {
                    saveChild(childModel) {
                        childModel.setBirthDate(oldBirthday)
                    }
                }
            }
        }
    }

    /**
     * Preconception members are skipped entirely, as in saveChild, which saves nothing in that
     * mode.
     */
    private fun onChildChanged(child: ChildViewModel) {
        val app = getApplication<PregBabyApplication>()
        val member = app.member ?: return
        if (member.isPreconceptionMode) {
            return
        }
        trackChildChanges(child)
        // Custom dimensions are refreshed only when the member has an active child.
        if (member.activeChild != null) {
            LocalyticsManager.setCustomDimensions(
                CustomDimensionUtil.getCustomDimensions(
                    app,
                    member,
                    datastore.firstUserStage
                )
            )
        }
    }

    private fun trackChildChanges(child: ChildViewModel) {
        // Each field starts as "No change" and is overwritten only when its flag is set. Every set
        // flag is cleared, so the next call reports only new edits. Example: after a gender change
        // to "FEMALE", the call reports changedFields as "Set female" and the other three as "No
        // change".
        var changeName = "No change"
        var changedFields = "No change"
        var changePhoto = "No change"
        var changeDueDate = "No change"
        if (child.isGenderChanged) {
            child.isGenderChanged = false
            changedFields = "Set " + child.gender.lowercase(Locale.US)
        }
        if (child.isNameChanged) {
            child.isNameChanged = false
            changeName = "Set"
        }
        if (child.isPhotoChanged) {
            child.isPhotoChanged = false
            changePhoto = "Set"
        }
        if (child.isBirthDateChanged) {
            // A birthday change also resets the stored stage-visit configuration.
            datastore.resetStageVisitConfig()
            child.isBirthDateChanged = false
            changeDueDate = "Changed"
        }
        LocalyticsManager.trackProfileEdited(
            changeName,
            changedFields,
            changePhoto,
            changeDueDate,
            "No"
        )
    }

    private fun trackChildDelete(member: MemberViewModel, child: ChildViewModel) {
        // The user context describes the member as if the child were already gone. Only living
        // children are counted, not memoriams.
        val remainingChildren = member.children?.filter { it.id != child.id }.orEmpty()
        SnowplowManager.trackPregnancyDelete(
            getApplication<Application>(),
            child.id,
            listOf(
                getPregnancyContext(child),
                getUserContext(member, remainingChildren),
                getReportLossContext()
            )
        )
    }

    fun updateChildGender(child: ProfileData.Child, newGender: Gender) {
        viewModelScope.launch {
            val childModel = findChildViewModel(child)
            if (childModel != null) {
                val oldGender = childModel.gender
                // These upper-case strings match what toChild maps back to the enum.
                val genderString = when (newGender) {
                    Gender.Unknown -> "UNKNOWN"
                    Gender.Female -> "FEMALE"
                    Gender.Male -> "MALE"
                }
                childModel.gender = genderString
                childModel.isGenderChanged = true
                onChildChanged(childModel)
                applyChange(ProfileData.ProfileChange.Gender(child.id)) {
                    saveChild(childModel) {
                        childModel.gender = oldGender
                    }
                }
            }
        }
    }

    fun updateChildName(child: ProfileData.Child, newName: String) {
        viewModelScope.launch {
            val childModel = findChildViewModel(child)
            if (childModel != null) {
                val oldName = childModel.name
                childModel.name = newName
                childModel.isNameChanged = true
                onChildChanged(childModel)
                applyChange(ProfileData.ProfileChange.Name(child.id)) {
                    saveChild(childModel) {
                        childModel.name = oldName
                    }
                }
            }
        }
    }

    private fun getPregnancyContext(child: ChildViewModel): SnowplowContext =
        SnowplowPayloadHelper.getPregnancyContext(getApplication(), child)

    private fun getUserContext(member: MemberViewModel?, children: List<ChildViewModel>): SnowplowContext =
        SnowplowPayloadHelper.getUserContext(
            getApplication(),
            member,
            children
        )

    private fun getReportLossContext(): SnowplowContext = SnowplowPayloadHelper.getSourceContextVersion100(
        context = getApplication(),
        internalSubSource = "report_loss",
        internalTactic = "report_loss",
        internalSection = "my_profile",
        internalPageType = "report_loss",
        internalPageId = "report_loss_keep_or_remove",
        internalFormId = "bc_android_report_loss",
        internalFormPage = ""
    )

    /**
     * Looks among living children first, then among memoriams. Returns null when there is no
     * member or when the id is in neither list.
     */
    fun findChildViewModel(child: ProfileData.Child): ChildViewModel? {
        val member = (getApplication() as PregBabyApplication).member ?: return null
        return member.children?.firstOrNull { it.id == child.id }
            ?: member.memoriamChildren?.firstOrNull { it.id == child.id }
    }

    internal suspend fun saveChild(child: ChildViewModel, onFail: () -> Unit) {
        val app = getApplication<PregBabyApplication>()
        val member = app.member ?: return
        // In preconception mode nothing is saved and onFail is not called, so the in-place change
        // stays.
        if (member.isPreconceptionMode) {
            return
        }
        // The child is sent to the worker as JSON, together with the member's auth token.
        val data = Data.Builder()
            .putString("edited_child", gson.toJson(child))
            .putString("auth_token", member.authToken)
            .build()

        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SaveChildWorker::class.java)
            .setInputData(data)
            .build()

        WorkManager.getInstance(app).enqueue(request)

        // Collects the work's status until it ends. The collecting coroutine cancels itself once a
        // final state is handled, which ends the collect.
        val job = viewModelScope.launch {
            WorkManager.getInstance(app).getWorkInfoByIdLiveData(request.id).asFlow().collect {
                when (it?.state) {
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.FAILED -> {
                        // A result without "save_result" counts as success. An explicit false or a
                        // failed work restores the old value through onFail and shows the error.
                        if (it.state == WorkInfo.State.SUCCEEDED && it.outputData.getBoolean("save_result", true)) {
                            uiEventsFlow.update { events ->
                                events +
                                        UiEvent.Utility(type = UiEvent.Utility.Type.Refresh)
                            }
                        } else {
                            onFail()
                            uiEventsFlow.update { events ->
                                events +
                                        UiEvent.Error(
                                            message = getString(R.string.edit_child_failure)
                                        )
                            }
                        }
                        // cancel here cancels this launched coroutine's own scope, which stops the
                        // collection after the outcome is handled.
                        cancel()
                    }
                    // Cancelled or blocked work stops the wait without calling onFail or adding an
                    // event, so the in-place change is kept.
                    WorkInfo.State.CANCELLED,
                    WorkInfo.State.BLOCKED -> {
                        cancel()
                    }
                    else -> {
                        // WorkInfo.State.ENQUEUED
                        // WorkInfo.State.RUNNING
                    }
                }
            }
        }
        // Suspends until the collector ends, so applyChange keeps the change pending until the
        // work reaches a state that cancels the collector.
        job.join()
    }

    fun uploadChildAvatar(child: ProfileData.Child, imageUrl: Uri) {
        val member = (getApplication() as PregBabyApplication).member ?: return
        val authToken = member.authToken ?: return
        viewModelScope.launch {
            // The upload runs inside applyChange, so an Avatar change for this child stays pending
            // until the repository returns.
            applyChange(ProfileData.ProfileChange.Avatar(child.id)) {
                val result = repository.uploadChildAvatar(authToken, child.id, imageUrl)
                if (result) {
                    uiEventsFlow.update { events ->
                        events + UiEvent.Utility(type = UiEvent.Utility.Type.Refresh)
                    }
                } else {
                    uiEventsFlow.update { events ->
                        events +
                                UiEvent.Error(
                                    message = getString(R.string.upload_failure)
                                )
                    }
                }
                // Once the upload has returned, with either result, the photo flag is set so that
                // trackChildChanges reports the photo as set.
                val childModel = findChildViewModel(child)
                if (childModel != null) {
                    childModel.isPhotoChanged = true
                    onChildChanged(childModel)
                }
            }
        }
    }

    private fun toChild(child: ChildViewModel) = ProfileData.Child(
        id = child.id,
        birthday = child.parseBirthDate().time,
        name = child.name,
        gender = when (child.gender) {
            "MALE" -> Gender.Male
            "FEMALE" -> Gender.Female
            else -> Gender.Unknown
        },
        avatarImage = child.imageUrl,
        type = when {
            // Order matters. A memoriam child is Memoriam whatever else holds, and a child that is
            // neither precon nor pregnancy becomes Baby only when its birth date is not in the
            // future. Example: such a child dated next month falls to Unknown, and
            // createProfileData then puts it in no list.
            child.isMemoriam -> ProfileData.Child.Type.Memoriam
            child.isPreconPhase -> ProfileData.Child.Type.Ttc
            child.isPregnancy -> ProfileData.Child.Type.Pregnancy
            !child.isBirthDateInFuture -> ProfileData.Child.Type.Baby
            else -> ProfileData.Child.Type.Unknown
        }
    )
}
