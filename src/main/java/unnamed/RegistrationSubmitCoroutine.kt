/*
 * Performs the same form submission as RegistrationCoroutine, but takes the mode from the view
 * model's saved state.
 */
package unnamed

class RegistrationSubmitCoroutine(
    private val registration: RegistrationViewModel, private val callbacks: SignUpOption, private val email: String,
    private val password: String, private val token: String, private val rememberMe: Boolean,
    private val profile: Profile, private val results: List<*>, private val isReady: Boolean
) {
    suspend operator fun invoke() {
        // The mode is read from savedStateHandle under "STATE.registrationMode" at invoke time and
        // is null if that key was never set.
        registration.configTask.submitForm(
            registration.savedStateHandle.get<RegistrationMode>("STATE.registrationMode"),
            email, password, token, rememberMe, profile, results,
            registration.stateStore.value, isReady,
            SearchUpdateLambda(
                registration.configTask, callbacks, null
            )
        )
    }
}
