/*
 * Wraps a message string as an ErrorMessage, compared by that message.
 */
package unnamed

data class AddressLine1Error(override val message: String) : ErrorMessage {
}
