package unnamed

/** The sign-up form's registration mode is now [mode] (none: null): the screen's date field and checkbox follow it. */
data class RegistrationModeChanged(val mode: RegistrationMode?) : StateErrorBase
