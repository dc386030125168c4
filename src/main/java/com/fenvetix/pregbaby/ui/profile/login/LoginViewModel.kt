package com.fenvetix.pregbaby.ui.profile.login

import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregnancytracker.R
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.BaseViewModel
import unnamed.EmailError
import unnamed.EmailValidationResult
import unnamed.PasswordError
import unnamed.ProfileRepository
import unnamed.UiStateObserver

/** The login screen's outcome when the member is signed in (its other outcomes: [EmailError], [PasswordError]). */
object LoginSuccess : EmailValidationResult {
    override fun toString(): String = "LoginSuccess"
}

/**
 * The login screen's view model ([LoginActivity]): it checks the two fields, signs the member in
 * through the profile repository (which also refreshes the stored user) and hands the outcome to
 * the screen once: [LoginSuccess], or the error for the email or password field. While the
 * request runs, its [UiState] is Loading.
 */
class LoginViewModel(
    application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    // The screen has no content state to render (BaseViewModel's state stays null): only this.
    private val loading = MutableLiveData<UiState<Unit>>(UiState.Initial())

    /** Connects [observer] while [owner] is started: the loading state, then each outcome once. */
    fun attach(owner: LifecycleOwner, observer: UiStateObserver<Unit, EmailValidationResult>, tag: String) {
        loading.observe(owner) { observer.showLoading(it) }
        observe(owner, observer, tag)
    }

    /** Signs in with [email] and [password] (as the fields hold them); called off the main thread. */
    suspend fun callApi(email: String?, password: String?) {
        val context = getApplication<PregBabyApplication>()
        val trimmedEmail = email?.trim()
        if (trimmedEmail.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
            emitEvent(EmailError(context.getString(R.string.invalid_email)))
            return
        }
        if (password.isNullOrEmpty()) {
            emitEvent(PasswordError(context.getString(R.string.invalid_password)))
            return
        }
        loading.postValue(UiState.Loading())
        val result = profileRepository.login(trimmedEmail, password)
        loading.postValue(UiState.Initial())
        when (result) {
            is ApiSuccess<*> -> emitEvent(LoginSuccess)
            // Wrong credentials get the invalid-login message, every other failure the general one.
            is ApiError -> emitEvent(
                EmailError(
                    context.getString(if (result.errorCode == "WRONG_CREDENTIALS") R.string.invalid_login else R.string.error__general),
                ),
            )
        }
    }

    class Factory(
        private val application: PregBabyApplication,
        private val profileRepository: ProfileRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoginViewModel(application, profileRepository) as T
    }
}
