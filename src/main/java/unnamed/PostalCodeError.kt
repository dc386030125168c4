/*
 * Wraps a postal code error message as an ErrorMessage3.
 */
package unnamed

data class PostalCodeError (
	override val message: String
): ErrorMessage3
