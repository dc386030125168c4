package unnamed

/**
 * An event of the consent screen that the user must act on: a consent still to be given
 * ([ConsentRequiredError]) or a state to pick ([StateError]).
 */
sealed interface ConsentRequirement
