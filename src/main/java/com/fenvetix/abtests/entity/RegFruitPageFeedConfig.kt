/*
 * Gson-mapped feed styling: an enable flag plus light and dark background and shadow colors held
 * as strings.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class RegFruitPageFeedConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("bgColorLight") val bgColorLight: String,
    @SerializedName("bgColorDark") val bgColorDark: String,
    @SerializedName("shadowColorLight") val shadowColorLight: String,
    @SerializedName("shadowColorDark") val shadowColorDark: String,
) {
    /**
     * Fixed hex color constants, one for each color field of this config.
     */
    companion object {
        const val BG_COLOR_LIGHT = "#ADECDA"
        const val BG_COLOR_DARK = "#002F36"
        const val SHADOW_COLOR_LIGHT = "#4ED8AA"
        const val SHADOW_COLOR_DARK = "#195B64"
    }
}
