package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The "trying to conceive" sign-up mode: no due or birth date, only the A/B variant the sign-up
 * screens were shown in.
 */
@Parcelize
data class TtcRegistrationMode(override val abTestVariant: AbTestVariant) : RegistrationMode
