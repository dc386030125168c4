package unnamed

/**
 * What the sign-up screen shows: [enabled] is true while a submit started by [clickedButton] runs
 * (the inputs are locked and that button shows a loader), [visible] shows the state field, whose
 * choices are [consents], and [currentState] is the load state of the consent feed.
 */
data class SignupUiState(
    val enabled: Boolean,
    val clickedButton: SignUpOption?,
    val visible: Boolean,
    val consents: List<Any?>,
    val currentState: ConsentFeedData
)
