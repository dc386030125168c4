/*
 * Wraps a mutable list of companion entries whose element type is unchecked.
 */
package unnamed

data class CompanionAds(
    val companion: ArrayList<Any?>
)
