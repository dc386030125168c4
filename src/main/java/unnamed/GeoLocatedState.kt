/*
 * A signup consent error that carries a region code.
 */
package unnamed

data class GeoLocatedState(val state: RegionCode) : SignupConsentError
