/*
 * Pairs an image asset's name with its drawable, and EMPTY marks an absent asset.
 */
package com.fenvetix.advertisement.customrendering

import android.graphics.drawable.Drawable

data class NativeAdImageAsset(
    val key: String,
    val value: Drawable?,
) {
    companion object {
        val EMPTY = NativeAdImageAsset(key = "", value = null)
    }
}
