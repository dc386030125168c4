package unnamed

/**
 * The consents of a consent configuration (consentConfigV2's "consents: value"): the checkboxes
 * the screen shows, in the order the server sends them, and its submit button.
 */
data class ConsentGroup(
    val checkboxes: List<Checkbox>?,
    val submitButton: SubmitButton?,
)
