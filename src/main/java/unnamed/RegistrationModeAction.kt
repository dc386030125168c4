package unnamed

/**
 * The sign-up view model's action that the registration mode is now [mode] (RegistrationViewModel
 * dispatches it at start with the saved mode, and whenever the screen picks another one).
 */
data class RegistrationModeAction(val mode: RegistrationMode)
