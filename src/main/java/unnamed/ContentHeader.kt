package unnamed

/**
 * A native ad request of the newer screens (NativeAdSection, CommunityFeedController, the
 * calendar's and memories' native slots ...): the custom native format ids ([templates]), the
 * page it is shown on (link and section), the key of its slot on that page ([contentKey], e.g.
 * "native1"), its AMO format and layout slot, its targeting, and what its impressions are tracked
 * with.
 */
class ContentHeader(
    val templates: List<String>,
    override val link: String?,
    val section: String,
    val contentKey: String,
    val amoFormat: String?,
    val layoutName: String?,
    override val targeting: Map<String, *>,
    override val contentUrl: String?,
    override val publisherProvidedId: String?,
    override val trackingMetadata: AdRequestBuilder?,
) : AdItem() {

    override fun toString(): String =
        "Native(templates=$templates, link=$link, section=$section, contentKey=$contentKey, " +
            "amoFormat=$amoFormat, layoutName=$layoutName, targeting=$targeting, contentUrl=$contentUrl, " +
            "publisherProvidedId=$publisherProvidedId, trackingMetadata=$trackingMetadata)"
}
