package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import datarequest.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ApiSuccess
import unnamed.Logger
import unnamed.ProfileRepository

/**
 * Asks the server to send a password reset e-mail (ProfileRepository.resetPassword, the
 * ResetPassword mutation) and tells the subscribed screen how the request goes.
 */
class ResetPasswordViewModel(
    application: Application,
    private val repository: ProfileRepository,
) : AndroidViewModel(application) {

    private val events = Channel<(EventBus<Unit>) -> Unit>(Channel.UNLIMITED)

    /** Connects [listener] while [owner] is started; events wait while no screen is. */
    fun subscribe(owner: LifecycleOwner, listener: EventBus<Unit>, tag: String) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.receiveAsFlow().collect { event ->
                    Logger.debug(tag) { "Reset password event" }
                    event(listener)
                }
            }
        }
    }

    fun resetPassword(email: String) {
        events.trySend { it.onPreDataRequest() }
        viewModelScope.launch {
            val error = getApplication<Application>().getString(R.string.error_password_reset)
            try {
                val result = repository.resetPassword(email)
                // A success that carries false is refused like an API error.
                if (result is ApiSuccess<*> && result.data != false) {
                    events.trySend { it.onResetSuccess(Unit, false) }
                } else {
                    events.trySend { it.onGetDataError(error, null) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                events.trySend { it.onGetDataError(error, e) }
            } finally {
                events.trySend { it.onPostDataRequest() }
            }
        }
    }
}
