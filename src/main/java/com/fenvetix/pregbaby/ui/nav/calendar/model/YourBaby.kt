/*
 * Holds the baby section's content, an image URL with its alt text, a list of FetalDevHotspot
 * entries and their tip label, all filled by Gson from snake_case keys.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevHotspot
import com.google.gson.annotations.SerializedName

data class YourBaby(
    @SerializedName("content") val content: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("image_alt_text") val imageAltText: String,
    @SerializedName("hotspots") val hotspots: List<FetalDevHotspot>,
    @SerializedName("hotspot_tip_label") val hotspotTipLabel: String
)
