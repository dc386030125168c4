package com.fenvetix.pregbaby.ui.profile.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.App
import unnamed.BaseViewModel
import unnamed.ConsentCheckbox
import unnamed.ConsentConfigLoader
import unnamed.ConsentFeed
import unnamed.ConsentFeedData
import unnamed.ConsentRequiredError
import unnamed.ConsentView
import unnamed.DateErrorState
import unnamed.DeviceHelpers
import unnamed.EmailErrorState
import unnamed.Logger2
import unnamed.MissingStateError
import unnamed.OnboardingStep
import unnamed.PasswordErrorState
import unnamed.ProfileRepository
import unnamed.RegionCode
import unnamed.RegistrationMode
import unnamed.RegistrationSuccess
import unnamed.ResourceHelper
import unnamed.SignUpController
import unnamed.SignUpLoadingState
import unnamed.SignUpOption
import unnamed.SignupEvent
import unnamed.SubmitRequest
import unnamed.TaggedHolderCollector
import unnamed.UserConsentInput

/**
 * The sign-up screen's view model ([SignupActivity]). It loads the account-creation consent feed
 * and the US states (the member's own, by her location, prefills the state field), keeps the
 * user's consent choices across view rebuilds ([consentSelection]), and submits the form through
 * [SignUpController]: its field errors, the consent screen hand-off
 * and the result reach the screen once as [SignupEvent]s, its loading flag as [SignupState.inProgress].
 */
class SignupViewModel(
    application: PregBabyApplication,
    profileRepository: ProfileRepository,
    private val consentRepository: ResourceHelper,
) : BaseViewModel(application) {

    private val mutableState = MutableStateFlow(
        SignupState(isStateVisible = DeviceHelpers.isUsCountry(application) || DeviceHelpers.isEnUsMarket(application)),
    )

    override val state: LiveData<SignupState> = mutableState.asLiveData(viewModelScope.coroutineContext)

    /** The consent checkboxes' checked states, as the user left them (by consent name). */
    val consentSelection = ConsentSelection()

    private val signUpController = SignUpController(application, profileRepository, ::findState, 0)

    private var consentFeedJob: Job? = null

    init {
        viewModelScope.launch { signUpController.uiEvents.collect { onUiEvent(it) } }
        viewModelScope.launch { signUpController.navEvents.collect { onNavEvent(it) } }
        viewModelScope.launch {
            val states = withContext(Dispatchers.IO) { loadStates() }
            mutableState.update { it.copy(states = states) }
            // The US state the member's location gives fills the state field while it is empty (PrefillState).
            if (mutableState.value.isStateVisible) {
                TaggedHolderCollector(App.appComponent.createGeoTaggedHolder(), ::findState).channel.collect { emitEvent(it!!) }
            }
        }
    }

    /**
     * Starts the screen (its [registrationMode] goes with each submit): the consent feed for account
     * creation is loaded once per view model (the view model outlives the screen's recreation).
     */
    fun load(registrationMode: RegistrationMode) {
        if (consentFeedJob != null) return
        val loader = ConsentConfigLoader(consentRepository, Locale.getDefault(), null, OnboardingStep.CreateAccount, false)
        consentFeedJob = viewModelScope.launch {
            flow { loader(this) }.collect { feed ->
                mutableState.update { it.copy(consentFeed = feed as ConsentFeedData) }
            }
        }
    }

    /** Hands [event] to the screen (the consent screen's returned field errors go this way). */
    fun send(event: SignupEvent) {
        emitEvent(event)
    }

    /**
     * Validates and submits the form. With the consents on this screen ([hasNoConsents] false) the
     * required ones must be checked and the account is created here; otherwise the consent screen
     * takes over with what was entered.
     */
    fun submit(
        option: SignUpOption,
        registrationMode: RegistrationMode,
        email: String?,
        password: String?,
        usState: String?,
        isStateVisible: Boolean,
        feed: ConsentFeed?,
        views: List<Any>,
        hasNoConsents: Boolean,
    ) {
        val consentViews = views.filterIsInstance<ConsentView>()
        val inputs = consentViews.map { UserConsentInput(it.consent.name, it.isChecked()) }
        viewModelScope.launch {
            signUpController.submitForm(
                registrationMode, email, password, usState, isStateVisible, feed, consentViews, inputs, !hasNoConsents,
            ) { regMode, mail, pass, region, consent ->
                signUpController.emitSignUpResult(option, regMode, mail, pass, region ?: RegionCode.DEFAULT_REGION, consent)
            }
        }
    }

    private fun onUiEvent(event: Any?) {
        if (event is SignUpLoadingState) {
            // SignUpController sends SignUpLoadingState(isLoading, option).
            val (isLoading, option) = event
            mutableState.update { it.copy(inProgress = isLoading, selectedOption = option) }
        }
    }

    private fun onNavEvent(event: Any?) {
        val signupEvent = when (event) {
            is EmailErrorState -> SignupEvent.EmailError(event.message)
            is PasswordErrorState -> SignupEvent.PasswordError(event.message)
            is MissingStateError -> SignupEvent.StateError(event.component1())
            is ConsentRequiredError -> SignupEvent.MissingConsents(event.consents.filterIsInstance<ConsentCheckbox>())
            is SubmitRequest -> {
                // SubmitRequest(email, password, usState, registrationMode, consentFeed, inputs).
                val (email, password, usState, registrationMode, consentFeed, inputs) = event
                SignupEvent.OpenConsentScreen(consentFeed, inputs.filterIsInstance<UserConsentInput>(), email, password, registrationMode, usState)
            }
            is RegistrationSuccess -> SignupEvent.NavigateNext
            // The registration mode is the screen's own, so only a broken launch gets here.
            is DateErrorState -> SignupEvent.ShowErrorDialog
            else -> null
        }
        if (signupEvent != null) emitEvent(signupEvent)
    }

    /** The US state the user typed, by name or postal code. */
    private suspend fun findState(text: String): RegionCode? {
        val query = text.trim()
        return mutableState.value.states.firstOrNull { it.name.equals(query, true) || it.code.equals(query, true) }
    }

    private fun loadStates(): List<RegionCode> = try {
        getApplication<PregBabyApplication>().resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
            Gson().fromJson(reader, Array<RegionCode>::class.java)?.toList().orEmpty()
        }
    } catch (e: Exception) {
        Logger2.error("SignupViewModel", e) { "Cannot read the US states" }
        emptyList()
    }
}

/** Builds the sign-up screen's [SignupViewModel] over the graph's profile and consent repositories. */
class SignupViewModelFactory(
    private val application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    private val consentRepository: ResourceHelper,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SignupViewModel(application, profileRepository, consentRepository) as T
}
