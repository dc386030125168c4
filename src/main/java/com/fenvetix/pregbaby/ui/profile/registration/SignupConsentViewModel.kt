package com.fenvetix.pregbaby.ui.profile.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ConsentFeed
import unnamed.ConsentLoadingState
import unnamed.ConsentRequiredError
import unnamed.ConsentRequiredError4
import unnamed.ConsentSignupState
import unnamed.ConsentView
import unnamed.EmailError
import unnamed.EmailError3
import unnamed.PasswordError
import unnamed.PasswordError3
import unnamed.ProfileRepository
import unnamed.RegionCode
import unnamed.RegistrationMode
import unnamed.SignUpController
import unnamed.SignUpOption
import unnamed.SignupSuccess
import unnamed.UserConsentInput

/**
 * The consent screen's view model ([SignupConsentActivity]), the second step of the sign-up that
 * [SignupActivity] hands over to: it keeps the consent choices ([consentsState]) and creates the
 * account with them through [SignUpController]'s consent-screen steps (validateAndSubmit, then
 * emitRegistrationResult). Its outcome reaches the screen once: [SignupSuccess], the email or
 * password error (which send the user back to the first step) or the consents still missing;
 * [ConsentSignupState] tells which button's sign-up runs.
 */
class SignupConsentViewModel(
    application: PregBabyApplication,
    profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val mutableState = MutableStateFlow(ConsentSignupState())

    override val state: LiveData<ConsentSignupState> = mutableState.asLiveData(viewModelScope.coroutineContext)

    /** The consent checkboxes' choices, seeded from the first step. */
    val consentsState = ConsentSelection()

    // The state lookup is not used on this screen: the first step passes the state along.
    private val signUpController = SignUpController(application, profileRepository, { null }, 0)

    init {
        viewModelScope.launch { signUpController.uiEvents.collect { onUiEvent(it) } }
        viewModelScope.launch { signUpController.navEvents.collect { onNavEvent(it) } }
    }

    fun saveConsents(
        signUpOption: SignUpOption,
        registrationMode: RegistrationMode,
        email: String?,
        password: String?,
        usState: RegionCode?,
        consentFeed: ConsentFeed?,
        allConsentCheckboxes: List<ConsentView>,
    ) {
        val region = usState ?: RegionCode.DEFAULT_REGION
        // The rows' current choices (a link row counts as accepted), kept for a return to the first step.
        val inputs = allConsentCheckboxes.map { UserConsentInput(it.consent.name, it.isChecked()) }
        consentsState.setInputs(inputs)
        viewModelScope.launch {
            signUpController.validateAndSubmit(
                email, password, consentFeed, allConsentCheckboxes, inputs, region,
            ) { mail, pass, consent, state ->
                if (consent != null) {
                    signUpController.emitRegistrationResult(signUpOption, registrationMode, mail, pass.orEmpty(), state ?: region, consent)
                }
            }
        }
    }

    private fun onUiEvent(event: Any?) {
        if (event is ConsentLoadingState) {
            // SignUpController sends ConsentLoadingState(isLoading, option).
            val (isLoading, option) = event
            mutableState.value = ConsentSignupState(isLoading, option)
        }
    }

    private fun onNavEvent(event: Any?) {
        val screenEvent: Any? = when (event) {
            is EmailError -> EmailError3(event.message)
            is PasswordError -> PasswordError3(event.message)
            is ConsentRequiredError -> ConsentRequiredError4(event.consents)
            is SignupSuccess -> event
            else -> null
        }
        if (screenEvent != null) emitEvent(screenEvent)
    }

    class Factory(
        private val application: PregBabyApplication,
        private val profileRepository: ProfileRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SignupConsentViewModel(application, profileRepository) as T
    }
}
