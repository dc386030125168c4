/*
 * Holds a list of ad verification entries, any of which may be null.
 */
package unnamed

data class AdVerifications(val adVerification: ArrayList<AdVerification?>)
