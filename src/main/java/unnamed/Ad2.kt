package unnamed

import com.google.android.gms.ads.AdSize

/**
 * A banner ad request of the newer screens: its size, the page it is shown on (link, section and
 * placement), its AMO format and ad size slot, and its targeting.
 */
class Ad2 @JvmOverloads constructor(
    val size: AdSize,
    override val contentUrl: String? = null,
    override val link: String?,
    val section: String,
    val placement: String,
    val amoFormat: String?,
    val adSizeSlot: String?,
    override val publisherProvidedId: String? = null,
    override val targeting: Map<String, *>,
    val extraHeaders: Map<String?, String?>? = null,
    override val trackingMetadata: AdRequestBuilder?,
    val nimbusEnabled: Boolean = false
) : AdItem() {

    /** Where the ad sits on its page, as the Nimbus request names it. */
    val position: String
        get() = placement

    override val headers: Map<String?, String?>
        get() = extraHeaders ?: emptyMap()

    override val name: String
        get() = "Banner[$adUnitId]"

    override fun toString(): String =
        "Banner(size=$size, contentUrl=$contentUrl, link=$link, section=$section, placement=$placement, " +
            "amoFormat=$amoFormat, adSizeSlot=$adSizeSlot, publisherProvidedId=$publisherProvidedId, " +
            "targeting=$targeting, trackingMetadata=$trackingMetadata, nimbusEnabled=$nimbusEnabled)"
}
