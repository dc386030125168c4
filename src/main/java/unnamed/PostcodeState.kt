package unnamed

/**
 * An event of the UK address capture screen: the addresses found for a postcode, the address
 * saved, or an error message to show.
 */
sealed interface PostcodeState
