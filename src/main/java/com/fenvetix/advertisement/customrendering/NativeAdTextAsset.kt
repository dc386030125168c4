/*
 * Pairs a text asset's name with its text, and EMPTY marks absence.
 */
package com.fenvetix.advertisement.customrendering

data class NativeAdTextAsset(
    val key: String,
    val value: CharSequence?,
) {
    companion object {
        val EMPTY = NativeAdTextAsset(key = "", value = null)
    }
}
