package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch

/*
 * The UK address capture screen's actions on its view model (AddressCaptureUkFragment's manual
 * address, find address and save buttons). The screen's state is UiViewModel's DownloadState, which
 * its reducer builds from the DownloadEvents sent to the page store's channel: DownloadCancel shows
 * the address fields for manual entry, DownloadFail(true) marks the address saved.
 */

/** Shows the address fields for manual entry (no looked-up address selected). */
fun UiViewModel.enterAddressManually() {
    viewModelScope.launch {
        (pageStore.store as EventChannel).emit(DownloadCancel)
    }
}

/** Looks up the addresses of [postcode] (checked first; a bad or empty one is reported on the field). */
fun UiViewModel.searchAddresses(postcode: String?) {
    viewModelScope.launch {
        CoroutineTaskLambda2(this@searchAddresses, postcode, 0).invoke(this)
    }
}

/**
 * Checks and submits the form, as the US form does: the fields are trimmed and checked in form
 * order, and only the first failure is sent. With [forThisPregnancy] the address is saved to the
 * user's profile first; otherwise it goes to the host as it was entered.
 */
fun UiViewModel.saveAddress(
    flow: Consent2,
    lead: User2,
    forThisPregnancy: Boolean,
    firstName: String?,
    lastName: String?,
    streetAddress1: String?,
    streetAddress2: String?,
    city: String?,
    province: String?,
    postcode: String?,
) {
    viewModelScope.launch {
        val context = getApplication<Application>()
        val first = firstName?.trim()
        if (first.isNullOrEmpty()) {
            emitEvent(FirstNameError(context.getString(R.string.leadgen__error__first_name)))
            return@launch
        }
        // Lengths count after trimming: last name and city need at least 2 characters and the
        // street at least 4.
        val last = lastName?.trim()
        if (last.isNullOrEmpty() || last.length < 2) {
            emitEvent(LastNameError(context.getString(R.string.leadgen__error__last_name)))
            return@launch
        }
        val street = streetAddress1?.trim()
        if (street.isNullOrEmpty() || street.length < 4) {
            emitEvent(AddressLine1Error(context.getString(R.string.leadgen__error__street_1)))
            return@launch
        }
        val cityName = city?.trim()
        if (cityName.isNullOrEmpty() || cityName.length < 2) {
            emitEvent(CityError(context.getString(R.string.leadgen__error__city)))
            return@launch
        }
        // The postcode is checked with the same UK pattern as the address lookup.
        val postal = postcode?.trim()?.uppercase(java.util.Locale.US)
        if (postal.isNullOrEmpty() || !CoroutineTaskLambda2.POSTAL_CODE_PATTERN.matches(postal)) {
            emitEvent(ErrorState(context.getString(R.string.leadgen__error__postal_code)))
            return@launch
        }
        val street2 = streetAddress2?.trim()?.takeIf { it.isNotEmpty() }
        val county = province?.trim()?.takeIf { it.isNotEmpty() }
        val address = Artwork(first, last, street, street2, cityName, county, null, postal, "UK")
        if (!forThisPregnancy) {
            emitEvent(AddressCaptured2(lead, address, null))
            return@launch
        }
        val result = profileRepository.updateUserAddressUk(
            flow, first, last, street, street2.orEmpty(), cityName, county.orEmpty(), postal,
        )
        when (result) {
            is ApiSuccess<*> -> {
                (pageStore.store as EventChannel).emit(DownloadFail(true))
                emitEvent(AddressCaptured2(result.data as User2, address, null))
            }
            is ApiError -> emitEvent(
                AddressCapturedError(result.message.ifEmpty { context.getString(R.string.leadgen__error__submit) })
            )
        }
    }
}
