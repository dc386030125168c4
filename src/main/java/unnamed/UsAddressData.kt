/*
 * Holds a US state list, consent feed data and a form-submit-in-progress flag.
 */
package unnamed

data class UsAddressData(
    val states: List<*>,
    val consentFeedResource: ConsentFeedData,
    val isFormSubmitInProgress: Boolean,
)
