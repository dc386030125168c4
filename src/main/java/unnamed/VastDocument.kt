/*
 * A mutable VAST document with an optional version and one optional ad. In hashing, null counts as
 * 0.
 */
package unnamed

data class VastDocument(var version: String? = null, var ad: VastAd? = null) {
    override fun hashCode(): Int {
        return (version?.hashCode() ?: 0) * 31 + (ad?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VastDocument(version=$version, ad=$ad)"
    }
}
