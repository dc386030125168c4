package com.fenvetix.pregbaby.ui.nav.signup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.authentication.model.BCMember
import com.fenvetix.authentication.model.Consent
import com.fenvetix.authentication.model.ConsentFeed
import com.fenvetix.authentication.model.ParcelableText
import com.fenvetix.authentication.viewModel.AuthRepository
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.model.UsState
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.nav.newSignup.RegistrationMode
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository
import com.fenvetix.pregbaby.util.LocaleUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import registration.SignupUiState
import resource.DailyReadsResource
import tour.PagesState
import unnamed.App
import unnamed.Logger
import unnamed.NativeTourPage
import unnamed.ProfileRepository
import utils.LocaleHelper
import viewmodel.StateViewModel
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed as LoadedConsentFeed

/**
 * The sign-up screen's view model: it loads the consent feed (ConsentRepository), the US states
 * (the member's own, by her location, prefills the state field) and the native tour pages (remote
 * config), pages the tour on by itself while the user does not hold it, and signs the member up
 * (AuthRepository), sending the screen its result.
 */
class SignupViewModel(
    private val application: PregBabyApplication,
    private val consentRepository: ConsentRepository,
    private val authRepository: AuthRepository,
    private val datastore: Datastore,
    private val remoteConfig: BcRemoteConfig,
) : StateViewModel<SignupUiState, SignupUiEvent>(application, SignupUiState()) {

    private var dueDateMillis: Long? = null
    private var stage: RegistrationMode? = null
    private var enteredState: String? = null
    private val consentChoices = HashMap<String, Boolean>()
    private var autoScrollJob: Job? = null
    private var lastRequest: SignupRequest? = null
    private var failedRequest: SignupRequest? = null

    private val signUpObserver = Observer<BCMember?> { onSignUpResponse(it) }

    init {
        authRepository.signUpResponse.observeForever(signUpObserver)
        viewModelScope.launch {
            consentRepository.consentsFlow.collect { resource ->
                setState { copy(legal = resource.toLegal()) }
            }
        }
        if (LocaleUtil.isLocaleCountryUS(application)) {
            viewModelScope.launch {
                val states = withContext(Dispatchers.IO) { loadStates() }
                setState { copy(stateVisible = true, states = states.map { it.name }) }
                // The US state the member's location gives fills an empty state field (SetState), as on the newer sign-up.
                App.appComponent.createGeoTaggedHolder().resolveRegion()?.let { region -> states.firstOrNull { it.code.equals(region, true) } }
                    ?.let { sendEvent(SignupUiEvent.SetState(it)) }
            }
        }
    }

    /** The due date the welcome screen passed (null when none) and the stage it gives. */
    fun setStage(dueDateMillis: Long?, stage: RegistrationMode) {
        if (this.stage == stage && this.dueDateMillis == dueDateMillis) return
        this.dueDateMillis = dueDateMillis
        this.stage = stage
        setState { copy(pages = tourPages()) }
        onAutoScrollUnlocked()
        viewModelScope.launch { consentRepository.loadConsents(false) }
    }

    /** The state the user typed in the state field. */
    fun onStateChanged(state: String) {
        enteredState = state
    }

    fun onAutoScrollLocked() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    fun onAutoScrollUnlocked() {
        val pages = currentState.pages ?: return
        if (pages.pages.size < 2 || autoScrollJob?.isActive == true) return
        autoScrollJob = viewModelScope.launch {
            while (isActive) {
                delay(pages.autoScrollInterval)
                sendEvent(SignupUiEvent.NextPage)
            }
        }
    }

    fun onConsentChanged(consent: Any, isChecked: Boolean) {
        consentName(consent)?.let { consentChoices[it] = isChecked }
    }

    /** The user's choice for [consent], or null when the user has not touched it. */
    fun isChecked(consent: Any): Boolean? = consentName(consent)?.let { consentChoices[it] }

    /**
     * Signs the member up with [email] and [password], the due date's parts and the consents the
     * user granted or refused in [state].
     */
    fun submit(email: String, password: String, dueDate: Calendar?, feed: ConsentFeed, state: ConsentFeed.State) {
        if (currentState.isLoading) return
        val request = SignupRequest(email, password, dueDate, feed, state)
        lastRequest = request
        failedRequest = null
        setState { copy(isLoading = true) }
        val granted = state.userInput.associate { it.consentName to it.isGranted }
        val consents = feed.checkboxes.flatMap { checkbox ->
            val types = if (granted[checkbox.name] == true) checkbox.consentTypes else checkbox.consentTypesIfNotChecked
            types.map { Consent(checkbox.text.text, it) }
        } + feed.submit?.let { submit -> submit.consentTypes.map { Consent(submit.text.text, it) } }.orEmpty()
        // Calendar.MONTH is zero-based; a missing due date sends all three parts as 0, as the
        // other sign-up screen does.
        authRepository.signUp(
            email,
            password,
            false,
            dueDate?.get(Calendar.YEAR) ?: 0,
            dueDate?.get(Calendar.MONTH) ?: 0,
            dueDate?.get(Calendar.DAY_OF_MONTH) ?: 0,
            false,
            "",
            enteredState.orEmpty(),
            "",
            "",
            "",
            consents,
            LocaleUtil.getLocaleCountry(application),
        )
    }

    /** Sends the failed sign-up again, or reloads the consent feed when nothing failed. */
    fun onRetry() {
        val request = failedRequest
        if (request != null) {
            submit(request.email, request.password, request.dueDate, request.feed, request.state)
        } else {
            viewModelScope.launch { consentRepository.loadConsents(true) }
        }
    }

    private fun onSignUpResponse(response: BCMember?) {
        if (!currentState.isLoading) return
        setState { copy(isLoading = false) }
        val member = response?.takeIf { it.payload?.member != null }
        if (member != null) {
            datastore.saveMember(member)
            application.setMemberViewModel(MemberViewModel(member, -1L))
            // The splash and the main tabs read the member from the app's database, where only the
            // newer registration (ProfileRepository) stores it: the new member signs in there too.
            val request = lastRequest
            viewModelScope.launch {
                if (request != null) (App.appComponent.providerP.get() as ProfileRepository).login(request.email, request.password)
                sendEvent(SignupUiEvent.Finished)
            }
            return
        }
        val error = response?.errorMessage
        Logger.debug(TAG) { "Sign up failed: $error" }
        when (error) {
            null, "" -> {
                failedRequest = lastRequest
                sendEvent(SignupUiEvent.ShowMessage)
            }
            "member.emailAddress.duplicate" ->
                sendEvent(SignupUiEvent.ShowError(application.getString(R.string.duplicate_email), null))
            application.getString(R.string.invalid_email_domain) ->
                sendEvent(SignupUiEvent.ShowError(application.getString(R.string.invalid_email), null))
            "member.emailAddress.domainInvalid" ->
                sendEvent(SignupUiEvent.ShowError(application.getString(R.string.invalid_email_domain_typo), null))
            else ->
                sendEvent(SignupUiEvent.ShowError(null, application.getString(R.string.invalid_signup)))
        }
    }

    /** The tour runs for a pregnancy in the US market, with the pages the remote config names. */
    private fun tourPages(): PagesState? {
        if (stage != RegistrationMode.Pregnancy || !LocaleHelper.isNativeTourEnabled(application)) return null
        val tour = remoteConfig.nativeTourVariant.value.value ?: return null
        val images = listOf(R.drawable.native_tour_page1, R.drawable.native_tour_page2, R.drawable.native_tour_page3)
        val pages = tour.images.orEmpty().filter { it.isNotEmpty() }
            .mapIndexed { index, text -> NativeTourPage(text, images[index % images.size]) }
        if (pages.isEmpty()) return null
        return PagesState(pages, tour.autoScrollInterval ?: DEFAULT_AUTO_SCROLL_INTERVAL)
    }

    private fun loadStates(): List<UsState> = runCatching {
        application.resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
            val type = object : TypeToken<List<Map<String, String>>>() {}.type
            Gson().fromJson<List<Map<String, String>>>(reader, type).mapNotNull { state -> state["name"]?.let { UsState(it, state["code"]) } }
        }
    }.onFailure {
        Logger.error(TAG, it) { "Cannot parse us_states" }
    }.getOrDefault(emptyList())

    override fun onCleared() {
        authRepository.signUpResponse.removeObserver(signUpObserver)
        super.onCleared()
    }

    private data class SignupRequest(
        val email: String,
        val password: String,
        val dueDate: Calendar?,
        val feed: ConsentFeed,
        val state: ConsentFeed.State,
    )

    /** Builds the sign-up view model over the app's repositories. */
    class Factory @Inject constructor(
        private val application: PregBabyApplication,
        private val consentRepository: ConsentRepository,
        private val authRepository: AuthRepository,
        private val datastore: Datastore,
        private val remoteConfig: BcRemoteConfig,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SignupViewModel(application, consentRepository, authRepository, datastore, remoteConfig) as T
    }

    companion object {
        private const val TAG = "SignupViewModel"
        private const val DEFAULT_AUTO_SCROLL_INTERVAL = 5000L

        private fun consentName(consent: Any): String? = when (consent) {
            is ConsentFeed.Consent -> consent.name
            is unnamed.Consent7 -> consent.name
            else -> null
        }

        /** The loaded feed as the screen's consent feed: its checkboxes, then its submit text. */
        private fun DeferredResource<LoadedConsentFeed>.toLegal(): DailyReadsResource<ConsentFeed> = when (this) {
            is DeferredResource.Initial -> DailyReadsResource.Loading()
            is DeferredResource.Loading -> DailyReadsResource.Loading(cached?.toFeed())
            is DeferredResource.Error -> DailyReadsResource.Empty(cause)
            is DeferredResource.Success ->
                if (data.checkboxes.isEmpty() && data.submitButton == null) DailyReadsResource.Success()
                else DailyReadsResource.Content(data.toFeed())
        }

        private fun LoadedConsentFeed.toFeed(): ConsentFeed = ConsentFeed(
            null,
            checkboxes.map { consent ->
                ConsentFeed.Consent.Checkbox(
                    false, consent.consentTypes, consent.consentTypesIfNotChecked, consent.isRequired,
                    consent.errorMessage, consent.name, consent.text, ParcelableText(consent.text),
                    consent.sortOrder, true,
                )
            },
            submitButton?.let { consent ->
                ConsentFeed.Consent.Submit(
                    true, consent.consentTypes, consent.consentTypesIfNotChecked, consent.isRequired,
                    consent.errorMessage, consent.name, consent.text, ParcelableText(consent.text),
                    consent.sortOrder, true, ConsentFeed.Consent.Submit.Placement.BelowButton,
                )
            },
        )
    }
}
