/*
 * Validates the lead form fields in a fixed order, then either sends a consent-based request or
 * emits a result through the view model's submitter. Each check trims its field. The first failing
 * check emits one localized error event and stops, so a call emits at most one error. The trimmed
 * values are the ones submitted.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LeadFormSubmitJob(
    private val viewModel: AddressCaptureViewModel,
    private val consent: Consent2,
    private val user: User2,
    private val useConsent: Boolean,
    private val firstName: String?,
    private val lastName: String?,
    private val streetAddress: String?,
    private val city: String?,
    private val state: String,
    private val topics: String,
    private val zip: String?,
    private val consentSelection: ConsentSelection?,
    private val questions: List<ConsentView>
) {
    suspend
    fun submit() {
        val value = viewModel.submitter.mutableEvents
        val string = viewModel.submitter.context
        // Both region lookups run before any validation. A null state region is only rejected
        // after the name, address and city checks pass.
        val feed = viewModel.regionRepository.findRegion(state)
        val feed3 = viewModel.regionRepository.findRegion(topics)
        val monster = viewModel.consentData.items as List<*>
        val firstName = firstName?.trim()
        if (firstName.isNullOrEmpty()) {
            value.emit(FirstNameError2(string.getString(R.string.leadgen__error__first_name)))
            return
        }
        val lastName = lastName?.trim()
        // A last name needs at least two characters after trimming: " Al " trims to "Al" and
        // passes, while "A" fails.
        if (lastName.isNullOrEmpty() || lastName.length < 2) {
            value.emit(LastNameError(string.getString(R.string.leadgen__error__last_name)))
            return
        }
        val streetAddress = streetAddress?.trim()
        // The street needs at least four characters after trimming, and the city needs two.
        if (streetAddress.isNullOrEmpty() || streetAddress.length < 4) {
            value.emit(AddressLine1Error2(string.getString(R.string.leadgen__error__street_1)))
            return
        }
        val city = city?.trim()
        if (city.isNullOrEmpty() || city.length < 2) {
            value.emit(CityError(string.getString(R.string.leadgen__error__city)))
            return
        }
        if (feed == null) {
            value.emit(UsStateError(string.getString(R.string.leadgen__error__state)))
            return
        }
        val zip = zip?.trim()
        // The zip must be non-empty after trimming and must pass the submitter's regex check.
        if (zip.isNullOrEmpty() || !LeadGenSubmitter.regex.d(zip)) {
            value.emit(PostalCodeError(string.getString(R.string.leadgen__error__postal_code)))
            return
        }
        // Consent is checked only when a selection exists. Every required question that is not
        // accepted goes into one error event.
        consentSelection?.let {
            val missing = questions.filter {
                it.isRequired && !it.isAccepted
            }.map {
                it.consent
            }
            if (missing.isNotEmpty()) {
                value.emit(ConsentRequiredError3(missing))
                return
            }
        }
        // The consent path sends the topics region and an optional user consent. The other path
        // sends the user and no topics.
        if (useConsent) {
            val userConsent = consentSelection?.let { xs ->
                UserConsent(xs, monster, feed3)
            }
            viewModel.submitter.submitRequest(consent, firstName, lastName, streetAddress, city, feed, feed3, zip, userConsent)
        } else {
            viewModel.submitter.emitResult(user, firstName, lastName, streetAddress, city, feed, zip, null)
        }
    }
}
