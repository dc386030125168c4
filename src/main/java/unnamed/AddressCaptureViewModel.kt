package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.profile.registration.ConsentSelection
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

/**
 * The US address capture form's view model ([AddressCaptureUsFragment]). It loads the US states and
 * the address-capture consent feed (again for each state of residence the form picks, see
 * [updateValue]), keeps the consent choices across view rebuilds ([consentStore]), checks the form
 * field by field and saves the address with the consents through the profile repository. Field
 * errors and the result reach the screen once, as [AddressCaptureEvent]s; the submit's progress
 * is [UsAddressData.isFormSubmitInProgress].
 */
class AddressCaptureViewModel(
    application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    consentRepository: ResourceHelper,
) : BaseViewModel(application) {

    private val mutableState = MutableStateFlow(UsAddressData(emptyList<RegionCode>(), ConsentLoading(), false))

    override val state: LiveData<UsAddressData> = mutableState.asLiveData(viewModelScope.coroutineContext)

    /** The consent checkboxes' checked states, as the user left them (by consent name). */
    val consentStore = ConsentSelection()

    /** The US states the form offers, found by name or postal code. */
    val lookup = AddressCaptureStates(application)

    /** Loads the consent feed for the form's state of residence into its state. */
    val repository = AddressCaptureConsents(consentRepository) { feed ->
        mutableState.update { it.copy(consentFeedResource = feed) }
    }

    private var consentFeedJob: Job? = null

    init {
        viewModelScope.launch {
            val states = withContext(Dispatchers.IO) { lookup.states }
            mutableState.update { it.copy(states = states) }
        }
        // The feed starts with the state of residence the user already has, if any.
        updateValue(AppUtils5.getAppState()?.stateOfResidence)
    }

    /**
     * The form's state of residence changed to [stateOfResidence] (a state's name or code, or null
     * for none): the consent feed is loaded again for it. A text that names no state keeps the
     * feed as it is.
     */
    fun updateValue(stateOfResidence: String?) {
        consentFeedJob?.cancel()
        consentFeedJob = viewModelScope.launch {
            val region = if (stateOfResidence.isNullOrBlank()) {
                null
            } else {
                withContext(Dispatchers.IO) { lookup.findItem(stateOfResidence) } ?: return@launch
            }
            repository.save(region, OnboardingStep.AddressCapture)
        }
    }

    /**
     * Checks and submits the form. The fields are trimmed and checked in form order; only the first
     * failure is sent, and nothing is saved after it. With [saveAddress] the address and the
     * consents are saved to the user's profile first; otherwise the address goes to the host as it
     * was entered (an offer form sends it with the offer).
     */
    fun submit(
        flow: Consent2,
        user: User2,
        saveAddress: Boolean,
        firstName: String?,
        lastName: String?,
        streetAddress: String?,
        city: String?,
        state: String?,
        stateOfResidence: String?,
        zipcode: String?,
        consentFeed: ConsentFeed?,
        consentViews: List<ConsentView>,
    ) {
        viewModelScope.launch {
            val context = getApplication<Application>()
            val stateRegion = state?.trim()?.takeIf { it.isNotEmpty() }?.let { lookup.findItem(it) }
            val residenceRegion = stateOfResidence?.trim()?.takeIf { it.isNotEmpty() }?.let { lookup.findItem(it) }
            val first = firstName?.trim()
            if (first.isNullOrEmpty()) {
                emitEvent(FirstNameError2(context.getString(R.string.leadgen__error__first_name)))
                return@launch
            }
            // Lengths count after trimming: last name and city need at least 2 characters and the
            // street at least 4.
            val last = lastName?.trim()
            if (last.isNullOrEmpty() || last.length < 2) {
                emitEvent(LastNameError(context.getString(R.string.leadgen__error__last_name)))
                return@launch
            }
            val street = streetAddress?.trim()
            if (street.isNullOrEmpty() || street.length < 4) {
                emitEvent(AddressLine1Error2(context.getString(R.string.leadgen__error__street_1)))
                return@launch
            }
            val cityName = city?.trim()
            if (cityName.isNullOrEmpty() || cityName.length < 2) {
                emitEvent(CityError(context.getString(R.string.leadgen__error__city)))
                return@launch
            }
            if (stateRegion == null) {
                emitEvent(UsStateError(context.getString(R.string.leadgen__error__state)))
                return@launch
            }
            val zip = zipcode?.trim()
            if (zip.isNullOrEmpty() || !ZIP_CODE.matches(zip)) {
                emitEvent(PostalCodeError(context.getString(R.string.leadgen__error__postal_code)))
                return@launch
            }
            // The required consents are checked only when the form shows a consent feed, and every
            // required, unticked one is reported together.
            if (consentFeed != null) {
                val missing = consentViews.filter { it.isRequired && !it.isAccepted }.map { it.consent }
                if (missing.isNotEmpty()) {
                    emitEvent(ConsentRequiredError3(missing))
                    return@launch
                }
            }
            val address = Artwork(first, last, street, null, cityName, null, stateRegion.code, zip, "US")
            if (!saveAddress) {
                emitEvent(AddressCaptured(user, address, null))
                return@launch
            }
            val userConsent = consentFeed?.let { feed ->
                UserConsent(feed, consentViews.map { UserConsentInput(it.consent.name, it.isChecked()) }, residenceRegion)
            }
            mutableState.update { it.copy(isFormSubmitInProgress = true) }
            val result = profileRepository.updateUserAddressUs(
                flow, first, last, street, cityName, stateRegion, residenceRegion, zip, userConsent,
            )
            mutableState.update { it.copy(isFormSubmitInProgress = false) }
            when (result) {
                is ApiSuccess<*> -> emitEvent(AddressCaptured(result.data as User2, address, null))
                is ApiError -> emitEvent(
                    AddressCapturedError2(result.message.ifEmpty { context.getString(R.string.leadgen__error__submit) })
                )
            }
        }
    }

    private companion object {
        /** A US zip code: five digits (the tree's other US address form checks the same). */
        val ZIP_CODE = Regex("^[0-9]{5}$")
    }
}

/** The US states of the app's state list (raw/us_states), found by name or postal code. */
class AddressCaptureStates(private val application: Application) {

    /** Read once, on first use; a list that cannot be read is logged and left empty. */
    val states: List<RegionCode> by lazy {
        try {
            application.resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
                Gson().fromJson(reader, Array<RegionCode>::class.java)?.toList().orEmpty()
            }
        } catch (e: Exception) {
            Logger2.error("AddressCapture.US", e) { "Cannot read the US states" }
            emptyList()
        }
    }

    /** The state named [text], by name or postal code (case ignored), or null. */
    fun findItem(text: String): RegionCode? {
        val query = text.trim()
        return states.firstOrNull { it.code.equals(query, true) || it.name.equals(query, true) }
    }
}

/**
 * The address capture form's consent feed: [save] keeps the state of residence the form is for and
 * loads the feed of the onboarding step for it, handing each load state to [onFeed].
 */
class AddressCaptureConsents(
    private val consentRepository: ResourceHelper,
    private val onFeed: (ConsentFeedData) -> Unit,
) {
    /** The state of residence of the last load (null for none). */
    var region: RegionCode? = null
        private set

    suspend fun save(region: RegionCode?, step: OnboardingStep) {
        this.region = region
        val loader = ConsentConfigLoader(consentRepository, Locale.getDefault(), region, step, false)
        flow<Any?> { loader(this) }.collect { feed -> onFeed(feed as ConsentFeedData) }
    }
}

/** Builds the US address capture form's [AddressCaptureViewModel] over the graph's repositories. */
class AddressCaptureViewModelFactory(
    private val application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    private val consentRepository: ResourceHelper,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddressCaptureViewModel(application, profileRepository, consentRepository) as T
}
