/*
 * A PostcodeState that carries the captured address, its user and a nullable offers flag.
 */
package unnamed

data class AddressCaptured2(
    val user: User2,
    val userData: Artwork,
    val hasOffers: Boolean?
) : PostcodeState
