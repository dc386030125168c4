package unnamed

/**
 * The add-child form's state (AddChildViewModel's state; the add-baby and add-pregnancy screens show
 * it): the consent feed of the form's onboarding step ([consentState]: loading, running, or the
 * query's result), the user's children (none when there is no user yet) and whether a save runs.
 * It is the consent screens' UiState (ConsentBaseFragment.handleConsentEvent).
 */
data class AddChildUiState(
    val consentState: ConsentFeedData,
    val children: List<UserChild>?,
    val isLoading: Boolean,
) : UiState
