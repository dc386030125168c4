/*
 * Runs login and password-reset calls through the profile API and reports each outcome as an event
 * on a shared flow. A state flow marks when a call is in progress. Each method sets loading to
 * true before its suspending call and to false after it. It then maps success or failure to an
 * event and emits it. Callers must collect errorState to see results.
 */
package unnamed

import android.app.Application
import com.fenvetix.pregnancytracker.R

class AuthRepository(
    private val application: Application,
    private val api: ProfileRepository,
    val kind: Int
): SignUpSource {

    private val _loadingState = MutableStateFlow(false)

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nobody collects is lost.
     */
    private val _errorState = MutableSharedFlow<Any>()

    override val loadingState: Flow2 get() = _loadingState

    override val errorState: Flow2 get() = _errorState

    suspend fun login(email: String, password: String) {
        _loadingState.value = true
        val result = api.login(email, password)
        _loadingState.value = false
        val errorEvent = when (result) {
            is ApiSuccess -> EmailValidationSuccess
            is ApiError -> {
                // Only the WRONG_CREDENTIALS code gets the invalid-login text. Any other code gets
                // the general error text.
                val errorMessage = application.getString(
                    if (result.errorCode == "WRONG_CREDENTIALS")
                        R.string.invalid_login
                    else
                        R.string.error__general
                )
                EmailError(errorMessage)
            }
        }
        _errorState.emit(errorEvent)
    }

    suspend fun resetPassword(email: String) {
        _loadingState.value = true
        val result = api.resetPassword(email)
        _loadingState.value = false
        val messageEvent = when (result) {
            is ApiSuccess -> {
                // A success whose data is false gets the same reset-error message as an API error.
                if (result.data)
                    PasswordResetSuccess
                else
                    ErrorMessage2(application.getString(R.string.error_password_reset))
            }
            is ApiError -> ErrorMessage2(application.getString(R.string.error_password_reset))
        }
        _errorState.emit(messageEvent)
    }
}
