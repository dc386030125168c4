package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.profile.registration.ConsentSelection
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The consent hard stop's view model (UserConsentHardStopActivity): an existing user is asked for
 * the account consents before going on. It loads the consent feed and, where the state picker is
 * shown (US users), the US states, prefilling the picker with the user's located state; it keeps the
 * checkbox choices across the screen's recreation ([settings]) and submits the choices with
 * ProfileRepository.updateUserConsent. Field errors and the result reach the screen once as
 * [ConsentRequirement] events.
 */
class UserConsentHardStopViewModel(
    application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    private val consentRepository: ResourceHelper,
    private val geoRepository: TaggedHolder2,
    @Suppress("unused") private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(application) {

    private val mutableState = MutableStateFlow(
        UserConsentHardStopData(
            showStatePicker = DeviceHelpers.isUsCountry(application) || DeviceHelpers.isEnUsMarket(application),
            states = emptyList(),
            consentFeedResource = ConsentLoading(),
            isFormSubmitInProgress = false,
            submitInitiator = null,
        )
    )

    override val state: LiveData<UserConsentHardStopData> = mutableState.asLiveData(viewModelScope.coroutineContext)

    /** The consent checkboxes' checked states, as the user left them. */
    val settings = ConsentSelection()

    /** The state the user has typed so far. */
    var searchQuery: String = ""
        private set

    init {
        val loader = ConsentConfigLoader(consentRepository, Locale.getDefault(), null, OnboardingStep.CreateAccount, false)
        viewModelScope.launch {
            flow { loader(this) }.collect { feed ->
                mutableState.update { it.copy(consentFeedResource = feed as ConsentFeedData) }
            }
        }
        if (mutableState.value.showStatePicker) {
            viewModelScope.launch {
                val states = withContext(Dispatchers.IO) { loadStates() }
                mutableState.update { it.copy(states = states) }
                // The located US state is offered in the empty picker.
                val located = geoRepository.resolveRegion()
                states.firstOrNull { it.code.equals(located, true) }?.let { emitEvent(EmptyStateEvent(it)) }
            }
        }
    }

    fun updateSearchQuery(query: String) {
        searchQuery = query
    }

    /**
     * Checks the state (while its picker is shown) and the required consents, then sends the user's
     * choices; accept-all grants every consent shown. [trigger] is the screen the submit came from.
     */
    fun submit(
        trigger: OnboardingStep2,
        submitInitiator: ConsentButtonType,
        searchQuery: String?,
        showState: Boolean,
        feeds: ConsentFeed?,
        views: List<Any>,
    ) {
        if (mutableState.value.isFormSubmitInProgress) return
        viewModelScope.launch {
            var region: RegionCode? = null
            if (showState) {
                val query = searchQuery?.trim().orEmpty()
                region = mutableState.value.states.firstOrNull { it.name.equals(query, true) || it.code.equals(query, true) }
                if (region == null) {
                    emitEvent(StateError(getApplication<PregBabyApplication>().getString(R.string.sign_up__error__state)))
                    return@launch
                }
            }
            if (feeds == null) {
                emitEvent(ConsentRequiredError(ArrayList()))
                return@launch
            }
            val consentViews = views.filterIsInstance<ConsentView>()
            val acceptAll = submitInitiator == ConsentButtonType.ContinueAcceptAll
            val missing = consentViews.filter { it.isRequired && !(acceptAll || it.isAccepted) }.map { it.consent }
            if (missing.isNotEmpty()) {
                emitEvent(ConsentRequiredError(ArrayList(missing)))
                return@launch
            }
            val inputs = consentViews.map { UserConsentInput(it.consent.name, acceptAll || it.isAccepted) }
            mutableState.update { it.copy(isFormSubmitInProgress = true, submitInitiator = submitInitiator) }
            Logger2.debug("UserConsentStatus.HardStopScreen", null) { "Submitting consents from $trigger" }
            val result = profileRepository.updateUserConsent(region, UserConsent(feeds, inputs, region))
            mutableState.update { it.copy(isFormSubmitInProgress = false, submitInitiator = null) }
            emitEvent(if (result is ApiSuccess<*>) FinishEvent else ShowDialogEvent)
        }
    }

    private fun loadStates(): List<RegionCode> = try {
        getApplication<PregBabyApplication>().resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
            Gson().fromJson(reader, Array<RegionCode>::class.java)?.toList().orEmpty()
        }
    } catch (e: Exception) {
        Logger2.error("UserConsentHardStopViewModel", e) { "Cannot read the US states" }
        emptyList()
    }

    /** Builds the view model over the app graph's profile, consent and geo repositories. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val component = App.appComponent
            return UserConsentHardStopViewModel(
                component.applicationHolder.value as PregBabyApplication,
                component.providerP.get() as ProfileRepository,
                component.createResourceHelper(),
                component.createGeoTaggedHolder(),
                extras.createSavedStateHandle(),
            ) as T
        }
    }
}
