package unnamed

/**
 * State for the consent hard stop screen; submitInitiator may be null.
 */
data class UserConsentHardStopData(
    val showStatePicker: Boolean,
    val states: List<DorType.State>,
    val consentFeedResource: ViewState,
    val isFormSubmitInProgress: Boolean,
    val submitInitiator: ConsentButtonType?,
)
