package unnamed

import android.graphics.drawable.Drawable

/**
 * An image asset of a custom-format native ad: the asset's key, which a click on the image reports
 * to the ad, and its drawable (null when the ad has no such image).
 */
data class ImageAsset(
    @JvmField val clickUrl: String,
    @JvmField val drawable: Drawable?,
) {
    override fun toString(): String = "NativeAdImageAsset(key=$clickUrl, drawable=$drawable)"
}
