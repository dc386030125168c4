/*
 * Immutable result that pairs a consent feed with the user's inputs and an optional state.
 */
package unnamed

data class UserConsent(
    val consentFeed: ConsentFeed,
    val input: List<@JvmSuppressWildcards UserConsentInput>,
    val usState: RegionCode?
)
