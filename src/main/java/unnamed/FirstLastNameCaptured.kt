/*
 * Holds an optional first and last name as a CapturedName value.
 */
package unnamed

data class FirstLastNameCaptured(val firstName: String?, val lastName: String?) : CapturedName
