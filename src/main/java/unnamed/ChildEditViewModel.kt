/*
 * Drives a screen that adds a child or pregnancy profile, or switches the user to preconception.
 * Four sources (calendar, submitting flag, consent form for the add step, loading flag) are
 * combined into one ChildEditState and exposed as uiState, computed on Dispatchers.Default.
 * emitAddStep picks which consent step to load. submitChild and switchToPreconception each raise
 * isLoading around one repository call, then turn the result into a navigation event or an error
 * message, with authorization errors sending BackAction instead.
 */
package unnamed

import unnamed.MiscHelpers.todayMillis
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ChildEditViewModel(
    application: PregBabyApplication,
    private val childRepository: ProfileRepository,
    resourceHelper: ResourceHelper,
    childStore: androidx.lifecycle.SavedStateHandle
) : BaseViewModel(application) {

    /**
     * Built from the SavedStateHandle; its children list goes into the UserConsent of both submit
     * calls.
     */
    @JvmField val childrenState = ChildrenState(childStore)
    private val calendarState = MutableStateFlow<Calendar?>(null)
    private val isSubmitting = MutableStateFlow(false)

    // Starts without a selected add step.
    private val addSteps = MutableStateFlow<OnboardingStep?>(null).apply { tryEmit(null) }

    /**
     * The consent form of the add step: for a step, the consent query for it (ConsentConfigLoader:
     * disabled first, then the query's result); without one, the form is disabled.
     * flatMapLatest cancels loading an older step when a newer one arrives. onStart emits null so
     * this flow has a value as soon as it is collected.
     */
    private val stepFlow = addSteps
        .flatMapLatest { step ->
            if (step == null) flowOf(ConsentDisabledState(null))
            else flow<Any?> { ConsentConfigLoader(resourceHelper, Locale.getDefault(), null, step, false).invoke(this) }
        }
        .onStart { addSteps.tryEmit(null) }

    /**
     * True only while a repository call in submitChild or switchToPreconception is running.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * combine emits only after every source has a value; the StateFlows start with one, and
     * stepFlow gets its first value when the initial null step maps to a disabled consent form.
     */
    private val screenState = combine(
        calendarState,
        isSubmitting,
        stepFlow,
        isLoading
    ) { calendar, isSubmitting, step, isLoading ->
        ChildEditState(calendar, step, isSubmitting, isLoading)
    }

    override val uiState = BaseViewModel.stateIn(this, screenState.flowOn(Dispatchers.Default))

    /**
     * isPreconception wins over the date: true gives AddPrecon even with a date; false with a date
     * gives AddChild; false with no date gives null, which disables the consent form.
     */
    suspend fun emitAddStep(isPreconception: Boolean, date: Calendar?) {
        val step = when {
            isPreconception -> OnboardingStep.AddPrecon
            date != null -> OnboardingStep.AddChild
            else -> null
        }
        addSteps.emit(step)
    }

    suspend fun submitChild(date: Calendar, lastEntry: ConsentFeed) {

        isLoading.emit(true)

        // The fifth argument compares the start of the chosen day with today: a date of yesterday
        // or today gives true, a date next month gives false.
        val request = CreateProfile(
            date.timeInMillis,
            null,
            null,
            null,
            MiscHelpers.startOfDayMillis(date.timeInMillis) <= todayMillis(),
            UserConsent(lastEntry, childrenState.children, null)
        )

        val result = childRepository.createChild(request, true, false)

        isLoading.emit(false)

        // Any error other than Authorization shows the shared child-edit message with its cause.
        // On success, data is cast to ChildSavedResult, whose user and child feed the navigation
        // event.
        when (result) {
            is ApiError -> if (result.type == ApiErrorType.Authorization) emitEvent(BackAction) else
                showMessage(R.string.my_profile__error__message__child_edit, result.cause)
            is ApiSuccess<*> -> emitEvent(
                AddPregnancyOrChildAction(
                    (result.data as ChildSavedResult).user,
                    result.data.child
                )
            )
        }
    }

    suspend fun switchToPreconception(lastEntry: ConsentFeed) {

        isLoading.emit(true)

        val userConsent = UserConsent(lastEntry, childrenState.children, null)

        val userUpdate = UserUpdateRequestData(
            userInfo = UserInfo(isPreconception = true),
            userConsent = userConsent
        )

        val result = childRepository.submitUserUpdate(userUpdate, null, "SwitchToPreconception")

        isLoading.emit(false)
        // Same error handling as submitChild; on success the returned data is cast to User2 for
        // NoChildNavigateHome.
        when (result) {
            is ApiError -> if (result.type == ApiErrorType.Authorization) emitEvent(BackAction) else
                showMessage(R.string.my_profile__error__message__child_edit, result.cause)
            is ApiSuccess<*> -> emitEvent(NoChildNavigateHome(result.data as User2))
        }
    }
}
