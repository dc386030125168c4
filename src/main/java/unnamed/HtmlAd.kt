package unnamed

data class HtmlAd private constructor(
    val spot: String,
    override val contentUrl: String?,
    override val targeting: Map<String, Any?>,
    override val publisherProvidedId: String?,
    override val trackingMetadata: AdRequestBuilder?,
    val isSafe: Boolean
) : AdItem() {

    /**
     * The spot is always "article", and the same literal goes to buildAdParams; change both
     * together. contentUrl comes from emptyConfig, not from the content, and targeting holds the built
     * map (the content's id as its ttid, then the given targeting) rather than the one passed in.
     */
    constructor(
        targeting: Map<String, List<String>>,
        publisherProvidedId: String?,
        contentId: String,
        trackingMetadata: AdRequestBuilder?,
        isSafe: Boolean
    ) : this(
        spot = "article",
        contentUrl = AdRequestFactory2.emptyConfig.contentUrl,
        targeting = AppUtils8.buildAdParams(
            "article",
            contentId = contentId,
            extras = targeting,
            transform = null
        ),
        publisherProvidedId = publisherProvidedId,
        trackingMetadata = trackingMetadata,
        isSafe = isSafe
    )

    override fun toString(): String {
        return "Html(spot=$spot, contentUrl=$contentUrl, targeting=$targeting, " +
            "publisherProvidedId=$publisherProvidedId, trackingMetadata=$trackingMetadata, isSafe=$isSafe)"
    }
}
