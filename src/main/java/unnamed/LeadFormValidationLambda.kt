/*
 * Validates a lead-generation form in a fixed order: first name, last name, then address. At the
 * first failing field it emits that field's error on the form handler's events and returns, with
 * the message read from string resources. The address comes either from a selected item or from
 * typed fields. When every check passes, the values are either submitted at once through the form
 * handler or emitted as an AddressCaptured event for a later step.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

import java.util.Locale

suspend fun validateLeadForm(
    viewModel: UiViewModel,
    consentState: ConsentStateAdapter?,
    offer: LeadGenOffer?,
    submitDirectly: Boolean,
    firstName: String?,
    lastName: String?,
    selectedAddress: SelectedItem?,
    useSelectedAddress: Boolean,
    street1: String?,
    street2: String?,
    city: String?,
    region: String?,
    postalCode: String?) {
    val formHandler = viewModel.formHandler
    val events = formHandler.events
    val ctx = formHandler.context
    // Trimming comes first, so input made only of spaces becomes empty and fails like a missing
    // name.
    val firstNameValue = firstName?.trim()?.toString()
    if (firstNameValue == null || firstNameValue.isEmpty()) {
        val error = FirstNameError(
            ctx.getString(
                R.string.leadgen__error__first_name
            )
        )
        events.emit(error)
        return
    }
    val lastNameValue = lastName?.trim()?.toString()
    if (lastNameValue == null || lastNameValue.isEmpty()) {
        val error = LastNameError(
            ctx.getString(
                R.string.leadgen__error__last_name
            )
        )
        events.emit(error)
        return
    }
    // Last names need at least two characters after trimming: "Li" passes, while "L" gets the same
    // error as an empty field.
    if (lastNameValue.length < 2) {
        val error = LastNameError(
            ctx.getString(
                R.string.leadgen__error__last_name
            )
        )
        events.emit(error)
        return
    }
    var street1Value: String
    val street2Value: String?
    val cityValue: String?
    val regionValue: String?
    val postalCodeValue: String?
    if (useSelectedAddress) {
        // A selected address is taken as it is, with no field checks, and the typed street, city,
        // region and postal code are ignored. If nothing is selected, the error reported is a
        // postcode error.
        val address = selectedAddress
        if (address == null) {
            val error = PostcodeError(
                ctx.getString(
                    R.string.leadgen__error__postal_code
                )
            )
            events.emit(error)
            return
        }
        street1Value = address.street1
        street2Value = address.street2
        cityValue = address.city
        regionValue = address.region
        postalCodeValue = address.postalCode
    } else {
        // A null street becomes empty and fails. Any line shorter than four characters after
        // trimming, such as "1 A", is rejected.
        street1Value = street1?.trim()?.toString() ?: ""
        if (street1Value.isEmpty() || street1Value.length < 4) {
            val error = AddressLine1Error(
                ctx.getString(
                    R.string.leadgen__error__street_1
                )
            )
            events.emit(error)
            return
        }
        street2Value = street2?.trim()?.toString()
        val cityTrimmed = city?.trim()?.toString()
        if (cityTrimmed == null || cityTrimmed.length < 2) {
            val error = CityError(
                ctx.getString(
                    R.string.leadgen__error__city
                )
            )
            events.emit(error)
            return
        }
        cityValue = cityTrimmed
        regionValue = region?.trim()?.toString()
        // Uppercasing with a fixed locale lets lowercase input match the uppercase-only pattern.
        // For example, "sw1a 1aa" becomes "SW1A 1AA" and matches as SW, 1, A, space, 1, AA.
        val postalCodeTrimmed = postalCode?.trim()?.toString()?.uppercase(Locale.US)
        val regex = Regex("^(([A-Z]{1,2}[0-9][A-Z0-9]?|ASCN|STHL|TDCU|BBND|[BFS]IQQ|PCRN|TKCA) ?[0-9][A-Z]{2}|BFPO ?[0-9]{1,4}|(KY[0-9]|MSR|VG|AI)[ -]?[0-9]{4}|[A-Z]{2} ?[0-9]{2}|GE ?CX|GIR ?0A{2}|SAN ?TA1)$")
        if (postalCodeTrimmed == null || postalCodeTrimmed.isEmpty() ||
            !regex.matches(postalCodeTrimmed)) {
            val error = PostcodeError(
                ctx.getString(
                    R.string.leadgen__error__postal_code
                )
            )
            events.emit(error)
            return
        }
        postalCodeValue = postalCodeTrimmed
    }
    if (submitDirectly) {
        formHandler.submitLead(consentState, firstNameValue, lastNameValue, street1Value, street2Value, cityValue, regionValue, postalCodeValue)
    } else {
        // The collected fields go into an Artwork whose sixth and last arguments stay null. The
        // event also carries the offer.
        val userData = Artwork(firstNameValue, lastNameValue, street1Value, street2Value, cityValue, null, regionValue, postalCodeValue, null)
        events.emit(AddressCaptured(offer, userData, null))
    }
}
