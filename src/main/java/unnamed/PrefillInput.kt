package unnamed

/**
 * The US state found for the user (the geo repository's region, looked up in the state list); the
 * sign-up form fills its state field with it while the field is still empty.
 */
data class PrefillInput(val suggestion: RegionCode) : StateErrorBase
