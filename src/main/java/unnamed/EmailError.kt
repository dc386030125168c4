/*
 * Carries the message of a failed email check as an EmailValidationResult.
 */
package unnamed

data class EmailError(val message: String) : EmailValidationResult
