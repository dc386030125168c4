/*
 * Carries a submitted email address as one data class value.
 */
package unnamed

data class CompleteFormSubmit(val email: String)
