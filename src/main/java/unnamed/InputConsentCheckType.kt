package unnamed

/** One consent checkbox of a member-consent input: the consent's name and whether it was granted. */
data class InputConsentCheckType(
    val consentName: String,
    val isGranted: Boolean,
)
