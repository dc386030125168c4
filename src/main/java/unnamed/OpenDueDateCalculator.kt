package unnamed

/** The sign-up form asks its screen to open the due-date calculator for a pregnancy in [abTestVariant]. */
data class OpenDueDateCalculator(val abTestVariant: AbTestVariant) : StateErrorBase
