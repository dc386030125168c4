/*
 * Creates or updates a child profile through the repository, saves growth measurements and unit
 * choices, and publishes screen state and one-off events. The state combines the repository's user
 * state, form data reloaded for each value pushed into inputFlow, and the isLoading flag, maps
 * them on the IO dispatcher and exposes the result as LiveData. createChild and submitChild follow
 * one pattern: raise isLoading, call the repository, lower it, turn an error into an Unauthorized
 * event or a message, then run the optional callback and emit ChildCreated. Construction launches
 * an init task on IO with the given profile type.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because transformLatest, used in building state, is an experimental
 * coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AddChildViewModel constructor(
    application: PregBabyApplication,
    pb: ProfileType,
    d: ProfileRepository,
    vn: ResourceHelper,
    e: GrowthTrackerRepository,
    qc: androidx.lifecycle.SavedStateHandle
): BaseViewModel(application) {
    /**
     * Built over the same SavedStateHandle as consentStore, so both read from and write to one
     * saved state.
     */
    val resultMapper: FormFieldsHolder = FormFieldsHolder(qc)
    /** The consent checkboxes' choices (ConsentBaseFragment restores and records them), kept in the saved state. */
    val consentStore: ConsentSelectionState = ConsentSelectionState(qc)
    val childRepository: ProfileRepository = d
    val eventTracker: GrowthTrackerRepository = e
    /**
     * This flow has no replay and no buffer, so a value emitted while state is not being collected
     * is dropped. transformLatest cancels a load still running when a newer value arrives, so only
     * the latest request finishes.
     */
    val inputFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    /**
     * Set true before each create or update call and false after it. Each change makes combine
     * emit again, so the mapper rebuilds the state.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** The form's last consent load request (its onboarding step), which a reload repeats. */
    @Volatile
    var formRequest: AddChildFormRequest? = null
    /**
     * combine emits only after all three sources have emitted at least once. catch sits on the
     * form branch only, so it handles loader failures but not failures from userState or
     * isLoading. flowOn moves all upstream collection onto IO.
     */
    override val state: androidx.lifecycle.LiveData<*>? = BaseViewModel.stateIn(
        this,
        combine(
            d.userState,
            inputFlow
                .transformLatest(AddChildFormLoader(vn, this))
                .onStart(AddChildFormStart())
                .catch(AddChildFormErrorHandler(this)),
            isLoading,
            AddChildStateMapper(this)
        ).flowOn(Dispatchers.IO)
    )

    init {
        // Runs on IO because it is launched in viewModelScope, and it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = AddChildInitTask(this, pb))
    }

    suspend fun submitChild(child: UserChild, featureChild: Long, babyName: String, gender: Gender3, dueDate: String, jumbojackWatcherTransitionReset: Boolean, spreadJumbojackWatcherTransitionReset: (suspend (parentUser: User2, childServer: UserChild) -> Unit)?) {
        this.isLoading.value = true
        // The result is either an ApiError or an ApiSuccess, and each case is handled below.
        val user_result = this.childRepository.updateChild(ChildUpdate(child, featureChild, babyName, gender, dueDate), jumbojackWatcherTransitionReset)
        this.isLoading.value = false
        val updateChildData = when (user_result) {
            is ApiError -> {
                // An authorization failure emits Unauthorized and shows no message. Any other
                // error shows the child-edit error message with its cause.
                if (user_result.type == ApiErrorType.Authorization) {
                    this.emitEvent(EventPickerAction.Unauthorized)
                    return
                }

                this.showMessage(R.string.my_profile__error__message__child_edit, user_result.cause)
                return
            }
            is ApiSuccess -> user_result.data as ChildUpdatedResult
        }

        val user = updateChildData.user
        val updatedChild = updateChildData.child
        // The callback runs before ChildCreated is emitted, so any work it does is complete when
        // observers receive the event.
        if (spreadJumbojackWatcherTransitionReset != null) {
            try {
                spreadJumbojackWatcherTransitionReset.invoke(user, updatedChild)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Throwable) {
                Logger2.error("AddChildViewModel", error) { "Child callback failed" }
            }
        }

        // The last argument is always false here, while createChild passes the user's
        // preconception state in that position.
        this.emitEvent(ChildCreated(user, updatedChild, jumbojackWatcherTransitionReset, false))
    }

    /**
     * Nothing here catches errors, so an exception from any call skips the calls after it.
     */
    suspend fun sendTrackingEvents(user: User2, child: UserChild, name: String, contractImageDowngradeEncryptionKey: String, jumbojackWatcherTransitionReset: Boolean, contractImageDowngradeEncryptionIV: String, spreadJumbojackWatcherTransitionReset: Boolean, isProtectedBabyChild: String, transitionFromPreconception: Boolean) {
        // These calls suspend one after another, so each finishes before the next starts.
        // The arguments come in three groups: weight (pounds, ounces, imperial), height (value,
        // imperial), head size (value, imperial); each unit choice is kept for the child and each
        // measurement is saved for the child's birth date.
        eventTracker.updateUnitSettings(
            childId = child.childId,
            showWeightImperial = jumbojackWatcherTransitionReset,
            showHeightImperial = spreadJumbojackWatcherTransitionReset,
            showHeadSizeImperial = transitionFromPreconception,
        )
        // The isImperial flag is the same value passed above as showWeightImperial, so the stored
        // unit matches the displayed one.
        eventTracker.saveWeight(
            userId = user.globalId,
            childId = child.childId,
            targetDate = child.birthdateTimestamp,
            weightPounds = name,
            weightOunces = contractImageDowngradeEncryptionKey,
            isImperial = jumbojackWatcherTransitionReset,
        )
        eventTracker.saveHeight(
            userId = user.globalId,
            childId = child.childId,
            targetDate = child.birthdateTimestamp,
            height = contractImageDowngradeEncryptionIV,
            isImperial = spreadJumbojackWatcherTransitionReset
        )
        eventTracker.saveHeadSize(
            userId = user.globalId,
            childId = child.childId,
            targetDate = child.birthdateTimestamp,
            headSize = isProtectedBabyChild,
            isImperial = transitionFromPreconception
        )
    }

    suspend fun createChild(birthdate: Long, name: String, gender: Gender3, imageUrl: String, isBirthReported: Boolean, additionalFormValues: ConsentFeed, transitionFromPreconception: Boolean, spreadJumbojackWatcherTransitionReset: (suspend (User2, UserChild) -> Unit)?) {
        this.isLoading.value = true
        // With no current user the user counts as not preconception.
        val user_or_preconception_user: Boolean = childRepository.fetchCurrentUser()?.mode is PreconceptionWrapper
        // The consent combines the feed passed in with the checkbox choices held in consentStore.
        val user_or_preconception_user_2 = CreateProfile(
            birthdate = birthdate,
            name = name,
            imageUrl = imageUrl,
            gender = gender,
            isBirthReported = isBirthReported,
            userConsent = UserConsent(additionalFormValues, consentStore.userConsentInputs, null)
        )
        // The repository receives both the transition flag and whether the current user is in
        // preconception mode.
        val user_result = this.childRepository.createChild(user_or_preconception_user_2, transitionFromPreconception, user_or_preconception_user)
        this.isLoading.value = false
        val createChildData = when (user_result) {
            is ApiError -> {
                if (user_result.type == ApiErrorType.Authorization) {
                    this.emitEvent(EventPickerAction.Unauthorized)
                    return
                }

                this.showMessage(R.string.my_profile__error__message__child_edit, user_result.cause)
                return
            }
            is ApiSuccess -> user_result.data as ChildSavedResult
        }

        val user = createChildData.user
        val createdChild = createChildData.child
        if (spreadJumbojackWatcherTransitionReset != null) {
            try {
                spreadJumbojackWatcherTransitionReset.invoke(user, createdChild)
            } catch (var4: CancellationException) {
                throw var4
            } catch (var5: Throwable) {
                Logger2.error("AddChildViewModel", var5) { "Child callback failed" }
            }
        }

        // Unlike submitChild, this event carries the real preconception flag computed before the
        // repository call.
        this.emitEvent(ChildCreated(
            user,
            createdChild,
            transitionFromPreconception,
            user_or_preconception_user
        ))
    }

    fun loadData() {
        // Launched on viewModelScope's default dispatcher, which is Dispatchers.Main.immediate,
        // not IO.
        viewModelScope.launch(block = AddChildReloadTask(this))
    }
}
