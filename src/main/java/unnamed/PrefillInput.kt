package unnamed

/** The US state the sign-up form may prefill ([suggestion]); the screen fills it in only while its field is empty. */
data class PrefillInput(val suggestion: RegionCode) : StateErrorBase
