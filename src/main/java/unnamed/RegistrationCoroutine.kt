/*
 * Submits the registration form through the holder's configTask with the given mode and fields
 * plus the current stateStore value.
 */
package unnamed

class RegistrationCoroutine(
    private val holder: RegistrationHolder, private val callbacks: SignUpOption, private val mode: RegistrationMode,
    private val email: String, private val password: String, private val token: String, private val rememberMe: Boolean,
    private val profile: Profile, private val results: List<*>, private val isReady: Boolean
) {
    suspend operator fun invoke() {
        // stateStore is read when invoke runs, not at construction, and the SearchUpdateLambda is
        // built over the same configTask and callbacks.
        holder.configTask
            .submitForm(
                mode, email, password, token, rememberMe, profile, results,
                holder.stateStore.value, isReady,
                SearchUpdateLambda(
                    holder.configTask, callbacks,
                    null
                )
            )
    }
}
