/*
 * Carries an error message, usable both as a consent requirement and as a signup consent error.
 */
package unnamed

data class StateError(val message: String) : ConsentRequirement, SignupConsentError
