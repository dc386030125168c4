package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.fenvetix.pregbaby.ui.fetaldev.model.FetalDevHotspot
import com.google.gson.annotations.SerializedName as c_2

/**
 * Mirrors YourBaby plus symptomsIconAltText, so changes to shared fields belong in both classes.
 */
data class YourBody(
    @c_2("content") val content: String,
    @c_2("image_url") val imageUrl: String,
    @c_2("image_alt_text") val imageAltText: String,
    @c_2("symptoms_icon_alt_text") val symptomsIconAltText: String,
    @c_2("hotspots") val hotspots: List<FetalDevHotspot>,
    @c_2("hotspot_tip_label") val hotspotTipLabel: String
)
