/*
 * A ConsentStatus variant that wraps a single Consent, compared by value.
 */
package unnamed

data class NonGrantedConsent(val consent: Consent) : ConsentStatus
