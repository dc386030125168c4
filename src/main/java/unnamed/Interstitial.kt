/*
 * Describes an interstitial ad slot. Fixed interstitial names plus the caller's extras become its
 * targeting, next to a content URL and id copied from the current config and the given tracking
 * builder. equals, hashCode and toString all cover the same five properties.
 */
package unnamed

/**
 * contentUrl and publisherProvidedId are read from the current ad parameters (AdRequestFactory2.emptyConfig) when this object is built, so
 * later config changes do not reach existing instances.
 */
class Interstitial(ad: Map<String, List<String>>, override val trackingMetadata: AdRequestBuilder) : AdItem() {
    override val contentUrl =
        AdRequestFactory2.emptyConfig.contentUrl

    override val publisherProvidedId =
        AdRequestFactory2.emptyConfig.trackingId

    /**
     * The ad map is kept only through this targeting value, merged with the fixed interstitial
     * names, and no transform is applied.
     */
    override val targeting = AppUtils8.buildAdParams(
        "interstitial",
        position = "interstitial",
        containerId = "ainterstitial",
        slot = "interstitial",
        extras = ad,
        transform = null
    )

    /**
     * Constant true, so it never makes two instances unequal.
     */
    val isSafe = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Interstitial) return false

        return contentUrl == other.contentUrl &&
            targeting == other.targeting &&
            publisherProvidedId == other.publisherProvidedId &&
            trackingMetadata == other.trackingMetadata &&
            isSafe == other.isSafe
    }

    /**
     * Mixes the same fields as equals, in the same order, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = contentUrl.hashCode()
        result = 31 * result + targeting.hashCode()
        result = 31 * result + publisherProvidedId.hashCode()
        result = 31 * result + trackingMetadata.hashCode()
        result = 31 * result + isSafe.hashCode()
        return result
    }

    override fun toString(): String =
        "Interstitial(contentUrl=$contentUrl, targeting=$targeting, publisherProvidedId=$publisherProvidedId, trackingMetadata=$trackingMetadata, isSafe=$isSafe)"
}
