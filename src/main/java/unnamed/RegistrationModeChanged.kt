package unnamed

/**
 * The sign-up form's registration mode changed (or was cleared): the preconception checkbox and
 * the date field follow [mode].
 */
data class RegistrationModeChanged(val mode: RegistrationMode?) : StateErrorBase
