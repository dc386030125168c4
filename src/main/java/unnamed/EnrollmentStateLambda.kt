/*
 * Runs the enroll action as a coroutine body. It raises the refreshing flag, emits a placeholder
 * state, fetches consent, enrolls only when consent is true, and then maps the outcome to a state
 * and a series of events. Every path ends by emitting a state or sending an event. The refreshing
 * flag is never lowered here.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class EnrollmentStateLambda(val owner: ListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val liveData = vm.itemsState
        val flag = vm.refreshing
        flag.emit(true)

        // Emitted before the consent call, so observers leave any previous state while the request
        // runs.
        liveData.emit(ConsentDisabledState(null))

        val consentResult = vm.settings.source.fetchConsent()

        val result = when (consentResult) {
            is ApiError -> {
                liveData.emit(CalendarUtils.mapError(consentResult))
                return
            }
            is ApiSuccess -> {
                // The consent data must be a Boolean, or this cast throws.
                val isConsented = consentResult.data as Boolean

                // When consent is declined, only an event follows, and the placeholder state stays
                // in place.
                if (!isConsented) {
                    vm.sendEvent(ConsentDeclined)
                    return
                }

                vm.repository.enroll()
            }
        }

        var isNew = false

        val result4: ApiResult<*>
        val notify: Boolean
        when (result) {
            is ApiSuccess -> {
                val state = result.data

                isNew = state is NewEnrollmentState

                // Success events follow only for an active state or a newly created one; any other
                // state becomes an InvalidResponse error.
                notify = EnrollmentStates.isActive(state as EnrollmentState) || isNew

                result4 = if (notify) {
                    ApiSuccess(true)
                } else {
                    ApiError(
                        "Unexpected enrollment state",
                        errorType = ErrorType.InvalidResponse
                    )
                }
            }
            is ApiError -> {
                // An already enrolled email counts as success, so success events are still sent.
                if (result.code == "INPUT_EMAIL_ALREADY_ENROLLED") {
                    result4 = ApiSuccess(true)
                    notify = true
                } else {
                    result4 = CalendarUtils.mapError(result)
                    notify = false
                }
            }
            is ConsentLoading -> {
                result4 = ConsentLoading()
                notify = false
            }
            is ConsentDisabledState -> {
                result4 = ConsentDisabledState(null)
                notify = false
            }
        }

        liveData.emit(result4)

        if (!notify) {
            return
        }

        vm.sendEvent(EnrollmentSucceeded)

        if (isNew) {
            vm.sendEvent(NewEnrollmentStarted)
        }

        // Spaces EnrollmentSucceeded and EnrollmentFinished about 1.5 seconds apart.
        delay(1500L)

        vm.sendEvent(EnrollmentFinished)
    }
}
