package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Exposes profile state paired with a flag that is true while any dispatched edit action is still
 * unfinished.
 */
class MyProfileViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
    private val analytics: ImagesRepository,
    private val editState: AppPreferences
) : BaseViewModel(application) {
    private val tracker = ProfileEditTracker(application)

    /**
     * Actions dispatched but not yet finished. Each result handler removes its own action, so an
     * empty list means nothing is in flight.
     */
    private val pendingActions = MutableStateFlow(listOf<FilterItem>())

    private val _uiState = BaseViewModel.stateIn(
        this,
        combine(profileRepository.userState, pendingActions) { user, pending ->
            FilterMerge(user, pending)
        }.flowOn(Dispatchers.IO),
        null,
        7
    )

    override val uiState: LiveData<*> get() = _uiState

    fun dispatchAction(
        action: FilterItem,
        context: UserChild,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Appending keeps duplicates. Removal drops only the first equal item, so an action
            // dispatched twice stays pending until both results arrive.
            pendingActions.update { it + action }
            // The child edits go through the profile repository; their results reach the handlers below.
            val result = when (action) {
                is ChildRename -> profileRepository.updateChild(ChildUpdate(context, name = action.newName), false)
                is DueDateChange -> profileRepository.updateChild(ChildUpdate(context, birthdate = action.timestamp), false)
                is Birthday -> profileRepository.updateChild(ChildUpdate(context, birthdate = action.newBirthdate), false)
                is GenderChange -> profileRepository.updateChild(ChildUpdate(context, gender = action.gender), false)
                is RemoveChild -> profileRepository.deleteChild(DeleteOperation(action.childToDelete))
                // The photo is uploaded (ImagesRepository: its url once stored) and becomes the child's image.
                is Avatar -> analytics.loadImage(action.imageUri)
                    ?.let { profileRepository.updateChild(ChildUpdate(context, imageUrl = it), false) } ?: ApiError()
                // No repository call is known for a ReportItem (nothing dispatches one): it stays pending.
                is ReportItem -> return@launch
            }
            when (result) {
                is ApiError -> handleEditResult(action, result)
                is ApiSuccess<*> -> handleReportLoss(action, (result.data as? ChildUpdatedResult)?.user ?: (result.data as ChildDeletedResult).user)
            }
        }
    }

    /** Reads the signed-in user from the server again; the profile follows the repository's user. */
    suspend fun refreshUser() {
        profileRepository.refreshUser()
    }

    /**
     * After a pregnancy loss was reported ([lossType]; null when the report named none) the user is
     * read again; a user left without a child (UnsupportedValue mode, as the child removal tells
     * it) leaves the profile for the no-child screen (NoChildLeftEvent); else the profile shows the
     * kept or removed child's dialog, as the no-child screen does for that type.
     */
    suspend fun onLossReported(lossType: ReportLossType?) {
        profileRepository.refreshUser()
        val user = profileRepository.fetchCurrentUser()
        if (user != null && user.mode is UnsupportedValue) {
            emitEvent(NoChildLeftEvent(lossType))
        } else when (lossType) {
            ReportLossType.Loss -> emitEvent(ChildKeptEvent)
            ReportLossType.Removed -> emitEvent(ChildRemovedEvent)
            null -> Unit
        }
    }

    private suspend fun handleEditResult(task: FilterItem, data: ApiError) {
        // The action is finished, so it is no longer pending
        pendingActions.update { it - task }
        // Authorization failures raise a dedicated event instead of an error message.
        when (data.type) {
            ApiErrorType.Authorization -> {
                emitEvent(AuthErrorEvent)
            }

            else -> {
                // Photo uploads get their own message. Every other action kind shares the
                // child-edit message.
                showMessage(
                    when (task) {
                        is Avatar -> R.string.my_profile__error__message__photo_upload
                        is EditItem, is Birthday, is RemoveChild, is ReportItem,
                        is ChildRename -> R.string.my_profile__error__message__child_edit
                    },
                    null
                )
            }
        }
    }

    private suspend fun handleReportLoss(task: FilterItem, data: User2) {
        // The action is finished, so it is no longer pending
        pendingActions.update { it - task }
        when (task) {
            is Avatar -> ProfileEditTracker.trackProfileEdit(tracker, null, 27)
            is ChildRename -> ProfileEditTracker.trackProfileEdit(tracker, null, 30)
            // A new birth date (Birthday) is a child date edit like a due date change: the same
            // cache reset and the same tracking (flags 23: only the birthdate reported changed).
            is EditItem, is Birthday -> {
                // This cast throws ClassCastException unless the injected preferences are an
                // AppPreferencesImpl.
                val preferences = editState as AppPreferencesImpl
                // A child edit clears the child, profile and feed caches before it is tracked.
                StoredValue.remove(preferences.childCache, null, 3)
                StoredValue.remove(preferences.profileCache, null, 3)
                StoredValue.remove(preferences.feedCache, null, 3)
                ProfileEditTracker.trackProfileEdit(tracker, null, 23)
            }

            is ReportItem -> {
                ProfileEditTracker.trackProfileEdit(tracker, task.label, 29)
            }
            is RemoveChild -> {
                val child = task.childToDelete
                SnowplowManager.trackPregnancyDelete(
                    tracker.context,
                    child.id,
                    listOfNotNull(
                        ParamFactory.buildUserContext(data),
                        buildChildContext(child),
                        buildScreenContext(
                            tracker.context,
                            "report_loss",
                            "report_loss",
                            "my_profile",
                            "report_loss",
                            "report_loss_keep_or_remove",
                            "bc_android_report_loss",
                            ""
                        )
                    )
                )
                // A user whose state is UnsupportedValue gets a child-removed status change.
                // Everyone else gets the report-loss completion event.
                emitEvent(
                    if (data.mode is UnsupportedValue) NoChildLeftEvent(ReportLossType.Removed)
                    else ChildRemovedEvent
                )
            }
        }
    }
}
