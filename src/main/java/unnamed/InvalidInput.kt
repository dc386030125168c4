/*
 * A field error whose offending field is carried as offer info.
 */
package unnamed

data class InvalidInput(val field: OfferInfo) : FieldError
