@file:JvmName("ListViewModelOptIn")

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The loyalty opt-in screen's continue button (LoyaltyOptInActivity): marks the submit, so that
 * the screen keeps its progress shown, enrols the member and reloads their loyalty status ([refreshOptIn]).
 * ListViewModel.submit is this; [refresh] the reload the screen asks for after the consent screen.
 */
fun submitOptIn(viewModel: ListViewModel) = with(viewModel) {
    refreshing.value = true
    viewModelScope.launch { refreshOptIn(viewModel) }
    Unit
}

/**
 * Enrols the member (an email already enrolled counts as enrolled, as EnrollmentStateLambda has it),
 * then reloads their loyalty status (uncached) and answers the submit: an active member
 * completes the opt-in ([CompleteEvent]), a member not active yet is told the enrolment is
 * deferred ([DeferredEvent]); either step refused for authorization asks for the user's consent first
 * ([ConsentRequiredEvent]; the screen calls this again once the consent screen returns OK), any
 * other failure ends the submit and shows its error.
 */
suspend fun refreshOptIn(viewModel: ListViewModel): Unit = with(viewModel) {
    val enrolled = repository.enroll()
    val failed = if (enrolled is ApiError && enrolled.errorCode != "INPUT_EMAIL_ALREADY_ENROLLED") enrolled else null
    when (val result = failed ?: repository.refreshCachedResult()) {
        is ApiSuccess<*> -> {
            val isActive = (result.data as UserInfo2).isActive
            itemsState.value = ApiSuccess(isActive)
            emitEvent(if (isActive) CompleteEvent else DeferredEvent)
        }
        is ApiError -> {
            if (result.type == ApiErrorType.Authorization) {
                emitEvent(ConsentRequiredEvent)
            } else {
                refreshing.value = false
                itemsState.value = result
            }
        }
    }
}

/** The opt-in screen's enrolment and reload after the consent screen returned OK ([refreshOptIn]). */
suspend fun ListViewModel.refresh() = refreshOptIn(this)
