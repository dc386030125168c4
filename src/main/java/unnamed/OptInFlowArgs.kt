package unnamed

import kotlinx.parcelize.Parcelize

/** The loyalty opt-in screen opened at the end of registration, with the registration [mode]. */
@Parcelize
data class OptInFlowArgs(val mode: RegistrationMode) : OptInFlow
