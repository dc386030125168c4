package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The view model of the reward's fulfillment address sheet (FulfillmentAddressFragment): the US
 * states its state field offers, the profile and reward it was opened with (kept in saved state),
 * and the claim of that reward with the address the form gives. Field errors and the claim's
 * result reach the sheet once, as events.
 */
class FulfillmentAddressViewModel(
    application: PregBabyApplication,
    private val repository: LoyaltyProgramRepo,
    val savedState: SavedStateHandle,
) : BaseViewModel(application) {

    /** The US states the form offers (raw/us_states), read off the main thread. */
    private val lookup = AddressCaptureStates(application)
    private val isLoading = MutableStateFlow(false)

    override val uiState: LiveData<FulfillmentAddressState> = stateIn(
        this,
        combine(flow { emit(lookup.states) }.flowOn(Dispatchers.IO), isLoading) { states, loading ->
            FulfillmentAddressState(states, loading)
        },
    )

    /**
     * Checks the form's fields in form order (trimmed; only the first failure is sent) and claims
     * [reward] for [profile] with the name and address given.
     */
    fun submitAddress(
        profile: UserInfo2,
        reward: LoyaltyReward2,
        firstName: String?,
        lastName: String?,
        address: String?,
        city: String?,
        state: String?,
        zipcode: String?,
    ) {
        viewModelScope.launch {
            val context = getApplication<Application>()
            val first = firstName?.trim()
            if (first.isNullOrEmpty()) {
                emitEvent(FirstNameError2(context.getString(R.string.leadgen__error__first_name)))
                return@launch
            }
            val last = lastName?.trim()
            if (last.isNullOrEmpty() || last.length < 2) {
                emitEvent(LastNameError(context.getString(R.string.leadgen__error__last_name)))
                return@launch
            }
            val street = address?.trim()
            if (street.isNullOrEmpty() || street.length < 4) {
                emitEvent(AddressLine1Error2(context.getString(R.string.leadgen__error__street_1)))
                return@launch
            }
            val cityName = city?.trim()
            if (cityName.isNullOrEmpty() || cityName.length < 2) {
                emitEvent(CityError(context.getString(R.string.leadgen__error__city)))
                return@launch
            }
            val stateRegion = state?.trim()?.takeIf { it.isNotEmpty() }?.let { lookup.findItem(it) }
            if (stateRegion == null) {
                emitEvent(UsStateError(context.getString(R.string.leadgen__error__state)))
                return@launch
            }
            val zip = zipcode?.trim()
            if (zip.isNullOrEmpty() || !ZIP_CODE.matches(zip)) {
                emitEvent(PostalCodeError(context.getString(R.string.leadgen__error__postal_code)))
                return@launch
            }
            isLoading.emit(true)
            val result = repository.requestRewardFulfillment(
                reward, first, last, FulfillmentAddress(street, cityName, stateRegion.code, zip),
            )
            isLoading.emit(false)
            when (result) {
                is ApiError -> emitEvent(ClaimGeneralError)
                is ApiSuccess<*> -> when (val r = result.data) {
                    is RewardClaimSuccess -> emitEvent(ClaimSuccess(profile, r.reward, r.claimedInfo))
                    is RewardClaimFailed -> emitEvent(ClaimError(profile, reward, RedeemError.valueOf(r.reason.name)))
                    is RewardError -> emitEvent(
                        if (r.type == LoyaltyRewardError.MissingFulfillmentAddress) {
                            ClaimError(profile, reward, RedeemError.MissingFulfillmentAddress)
                        } else {
                            ClaimGeneralError
                        }
                    )
                }
            }
        }
    }

    /** Builds the view model over the application, the loyalty repository and the saved state. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            FulfillmentAddressViewModel(
                extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as PregBabyApplication,
                App.appComponent.providerU.get() as LoyaltyProgramRepo,
                extras.createSavedStateHandle(),
            ) as T
    }

    private companion object {
        /** A US zip code: five digits, as the US address capture form checks it. */
        val ZIP_CODE = Regex("^[0-9]{5}$")
    }
}

/** The fulfillment address sheet's state: the US states its state field offers, and whether a claim runs. */
data class FulfillmentAddressState(val states: List<RegionCode>, val isLoading: Boolean)
