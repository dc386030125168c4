/*
 * Wraps a NativeCustomFormatAd so that ads of different templates expose their assets through the
 * same properties, while every NativeCustomFormatAd call is forwarded unchanged to the wrapped ad.
 * The companion's create picks a subclass from the ad's custom format id. Each subclass maps the
 * shared properties onto the asset names its template uses and reads them through getText and
 * getImage. Getters rebuild the asset object on each read, so values are not cached. A property
 * that a subclass does not override keeps the shared EMPTY asset.
 */
package com.fenvetix.advertisement.customrendering

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

sealed class NativeAdDelegate(
    private val delegate: NativeCustomFormatAd
) : NativeCustomFormatAd {

    /**
     * Base defaults are the shared EMPTY instance with a null value, and subclasses override only
     * the assets their template carries.
     */
    open val titleAsset: NativeAdTextAsset = NativeAdTextAsset.EMPTY

    open val bodyAsset: NativeAdTextAsset = NativeAdTextAsset.EMPTY

    open val coverImageAsset: NativeAdImageAsset = NativeAdImageAsset.EMPTY

    open val ctaAsset: NativeAdTextAsset = NativeAdTextAsset.EMPTY

    open val sponsorAsset: NativeAdTextAsset = NativeAdTextAsset.EMPTY

    /**
     * Only Carousel overrides this, so the other subclasses return EMPTY here.
     */
    open val productNameAsset: NativeAdTextAsset = NativeAdTextAsset.EMPTY

    override fun destroy() = delegate.destroy()

    override fun getAvailableAssetNames(): MutableList<String>? =
        delegate.availableAssetNames

    override fun getCustomFormatId(): String? = delegate.customFormatId

    override fun getDisplayOpenMeasurement(): NativeCustomFormatAd.DisplayOpenMeasurement =
        delegate.displayOpenMeasurement

    override fun getImage(assetName: String): NativeAd.Image? =
        delegate.getImage(assetName)

    /**
     * Every text getter in the subclasses reads through this forwarding call, so an asset value is
     * whatever the wrapped ad returns, possibly null.
     */
    override fun getText(assetName: String): CharSequence? =
        delegate.getText(assetName)

    override fun getVideoController(): VideoController =
        delegate.videoController

    override fun getVideoMediaView(): MediaView? =
        delegate.videoMediaView

    override fun performClick(assetName: String) = delegate.performClick(assetName)

    override fun recordImpression() = delegate.recordImpression()


    /**
     * The key in each result records which asset name was queried, so it matches the name that
     * getText, getImage and performClick take for that asset.
     */
    class Default(ad: NativeCustomFormatAd) : NativeAdDelegate(ad) {
        private companion object Sentinel

        override val titleAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Title", value = getText("Title"))

        override val bodyAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Body", value = getText("Body"))

        override val coverImageAsset: NativeAdImageAsset
            get() = NativeAdImageAsset(key = "CoverImage", value = getImage("CoverImage")?.drawable)

        override val ctaAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Calltoaction", value = getText("Calltoaction"))

        override val sponsorAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Advertiser", value = getText("Advertiser"))
    }

    /**
     * Calendar and StageDetails read the same asset names and apply the same call-to-action
     * fallback.
     */
    class Calendar(ad: NativeCustomFormatAd) : NativeAdDelegate(ad) {
        private companion object Sentinel

        override val titleAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Headline", value = getText("Headline"))

        override val bodyAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Text", value = getText("Text"))

        override val coverImageAsset: NativeAdImageAsset
            get() = NativeAdImageAsset(key = "Image", value = getImage("Image")?.drawable)

        // Falls back to the "CalltoAction" spelling when "Calltoaction" is empty.
        override val ctaAsset: NativeAdTextAsset
            get() {
                // Example: if "Calltoaction" is null and "CalltoAction" is "Book", the result has
                // key "CalltoAction" and value "Book". If both are null, the fallback branch is
                // still the one taken.
                return if (getText("Calltoaction").isNullOrEmpty()) {
                    NativeAdTextAsset(key = "CalltoAction", value = getText("CalltoAction"))
                } else {
                    NativeAdTextAsset(key = "Calltoaction", value = getText("Calltoaction"))
                }
            }

        override val sponsorAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Sponsored", value = getText("Sponsored"))
    }

    class StageDetails(ad: NativeCustomFormatAd) : NativeAdDelegate(ad) {
        private companion object Sentinel

        override val titleAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Headline", value = getText("Headline"))

        override val bodyAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Text", value = getText("Text"))

        override val coverImageAsset: NativeAdImageAsset
            get() = NativeAdImageAsset(key = "Image", value = getImage("Image")?.drawable)

        // Falls back to the "CalltoAction" spelling when "Calltoaction" is empty.
        override val ctaAsset: NativeAdTextAsset
            get() {
                // In the non-empty branch the text is fetched twice, once for the check and once
                // for the value.
                return if (getText("Calltoaction").isNullOrEmpty()) {
                    NativeAdTextAsset(key = "CalltoAction", value = getText("CalltoAction"))
                } else {
                    NativeAdTextAsset(key = "Calltoaction", value = getText("Calltoaction"))
                }
            }

        override val sponsorAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "Sponsored", value = getText("Sponsored"))
    }

    /**
     * Carousel overrides no title, body or sponsor, so those three properties return EMPTY.
     */
    class Carousel(ad: NativeCustomFormatAd) : NativeAdDelegate(ad) {
        private companion object Sentinel

        override val coverImageAsset: NativeAdImageAsset
            get() = NativeAdImageAsset(
                key = "ProductImage",
                value = getImage("ProductImage")?.drawable
            )

        override val ctaAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "CTA", value = getText("CTA"))

        override val productNameAsset: NativeAdTextAsset
            get() = NativeAdTextAsset(key = "ProductName", value = getText("ProductName"))
    }

    companion object {
        /**
         * Unknown ids, including a null id, reach error(), which throws IllegalStateException with
         * the id and the available asset names in the message. For example, id "11975236" yields a
         * Carousel.
         */
        fun create(ad: NativeCustomFormatAd): NativeAdDelegate =
            when (ad.customFormatId) {
                "12022452" -> Default(ad)
                "11980904" -> Calendar(ad)
                "11980907" -> StageDetails(ad)
                "11975236" -> Carousel(ad)
                else -> error(
                    "Unknown native ad template, " +
                        "id=${ad.customFormatId}, " +
                        "assets=${ad.availableAssetNames}"
                )
            }
    }
}
