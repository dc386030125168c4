/*
 * Holds the consent screen's state picker flag, region list, feed data and submit status.
 */
package unnamed

data class UserConsentHardStopData(
    val showStatePicker: Boolean,
    val states: List<RegionCode>,
    val consentFeedResource: ConsentFeedData,
    val isFormSubmitInProgress: Boolean,
    val submitInitiator: ConsentButtonType?,
)
