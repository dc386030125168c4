/*
 * Validates lead-gen address input on a Presenter before fetching a profile. Fields are trimmed
 * and checked in order, and the first failure shows its error and returns, so fetchProfile runs
 * only when all six pass.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

suspend fun Presenter.submitLeadGen(
    form: FirstAccount,
    config: LeadConfig,
    firstName: String?,
    lastName: String?,
    addressLine1: String?,
    city: String?,
    state: String?,
    postalCode: String?
) {
    // A null value or one blank after trimming fails here; for first name and state this is the
    // only check.
    val validatedFirstName = firstName?.trim().takeIf { !it.isNullOrEmpty() } ?: run {
        showError(ValidationErrorFirstName(stringRes(R.string.leadgen__error__first_name)))
        return
    }
    // Length is counted after trimming, so " Al " becomes "Al" and passes, while "A" fails.
    val validatedLastName = lastName?.trim().takeIf { !it.isNullOrEmpty() && it.length >= 2 } ?: run {
        showError(ValidationErrorLastName(stringRes(R.string.leadgen__error__last_name)))
        return
    }
    val validatedAddressLine1 = addressLine1?.trim().takeIf { !it.isNullOrEmpty() && it.length >= 4 } ?: run {
        showError(StreetAddressValidationError(stringRes(R.string.leadgen__error__street_1)))
        return
    }
    val validatedCity = city?.trim().takeIf { !it.isNullOrEmpty() && it.length >= 2 } ?: run {
        showError(ValidationErrorCity(stringRes(R.string.leadgen__error__city)))
        return
    }
    val validatedState = state?.trim().takeIf { !it.isNullOrEmpty() } ?: run {
        showError(ValidationErrorState(stringRes(R.string.leadgen__error__state)))
        return
    }
    // The trimmed code must also make the d call on ContentSyncViewModel.postalCodeRegex.value
    // return true.
    val validatedPostalCode = postalCode?.trim().takeIf { !it.isNullOrEmpty() && ContentSyncViewModel.postalCodeRegex.value.d(it) } ?: run {
        showError(ValidationErrorPostalCode(stringRes(R.string.leadgen__error__postal_code)))
        return
    }
    // Receives the trimmed values, not the raw inputs.
    fetchProfile(
        form = form,
        config = config,
        firstName = validatedFirstName,
        lastName = validatedLastName,
        addressLine1 = validatedAddressLine1,
        city = validatedCity,
        state = validatedState,
        postalCode = validatedPostalCode
    )
}
