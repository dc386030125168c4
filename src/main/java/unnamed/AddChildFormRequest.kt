package unnamed

/**
 * A load of the add-child form's consents (AddChildViewModel's input): the onboarding step whose
 * consents the form shows, and whether they are fetched again from the server.
 */
data class AddChildFormRequest(val step: OnboardingStep, val refresh: Boolean)
