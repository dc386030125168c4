package unnamed

import com.fenvetix.abtests.BcRemoteConfig

/**
 * The ads of one content page (NativeAdSpec, the stage-detail tabs' ad spec, extends it): the
 * page's [mediaResource] whose URL and targeting the ad requests carry, the [adRequest] that
 * tracks them, the remote config and page view id the requests read, and the page's further ad
 * items (none for the native ad spec). [buildBannerAd] builds the page's banner request.
 */
abstract class BaseAdSpec(
    @JvmField val remoteConfig: BcRemoteConfig,
    @JvmField val pageId: String?,
    @JvmField val adRequest: AdRequestBuilder,
    @JvmField val mediaResource: MediaResource,
    @JvmField val adItems: List<*>,
    @JvmField val adPosition: String?,
) {
    abstract fun buildBannerAd(): AdItem
}
