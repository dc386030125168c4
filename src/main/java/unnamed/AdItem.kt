package unnamed

import com.fenvetix.advertisement.Advertisement

/**
 * One ad request of the newer screens (banner, native, video, interstitial, HTML, or a waterfall
 * of several): where it is shown, its targeting and what its impressions are tracked with.
 */
abstract class AdItem {

    /** Read from the app's ad parameters once per request, like the older AdRequest. */
    val adUnitId: String = Advertisement.appParams.adUnitId
    val prebidConfigId: String = Advertisement.appParams.prebidConfigId

    /** The URL of the content the ad is shown with. */
    open val contentUrl: String?
        get() = null

    /** Key-values sent with the request. */
    open val targeting: Map<String, *>
        get() = emptyMap<String, Any?>()

    open val publisherProvidedId: String?
        get() = null

    /** What the ad's impressions and clicks are tracked with. */
    open val trackingMetadata: AdRequestBuilder?
        get() = null

    /** The request's name in logs and reports. */
    open val name: String
        get() = javaClass.simpleName

    /** The link the ad opens, when it has one. */
    open val link: String?
        get() = null

    /** Extra HTTP headers of the request. */
    open val headers: Map<String?, String?>
        get() = emptyMap()
}
