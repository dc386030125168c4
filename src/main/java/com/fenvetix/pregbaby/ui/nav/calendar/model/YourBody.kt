/*
 * Same shape as YourBaby plus symptoms icon alt text; Gson fills it from snake_case keys and, not
 * enforcing Kotlin nullability, leaves any absent key's field null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevHotspot
import com.google.gson.annotations.SerializedName

data class YourBody(
    @SerializedName("content") val content: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("image_alt_text") val imageAltText: String,
    @SerializedName("symptoms_icon_alt_text") val symptomsIconAltText: String,
    @SerializedName("hotspots") val hotspots: List<FetalDevHotspot>,
    @SerializedName("hotspot_tip_label") val hotspotTipLabel: String
)
