/*
 * An AddressCaptureEvent holding a user, an Artwork and a nullable offers flag.
 */
package unnamed

data class AddressCaptured(
    val user: User2,
    val userData: Artwork,
    val hasOffers: Boolean?
): AddressCaptureEvent
