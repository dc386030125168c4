/*
 * Gson fills these twelve strings from the baby_size JSON object: a title, a fruit image with alt
 * text, a height and a weight each split into label, value and unit, and alt texts for the ruler
 * and the scale. Every property is private, so outside code can read none of them. The data class
 * still uses all of them in equals, hashCode, toString and copy.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

data class BabySize(
        @SerializedName("baby_size_title") private val babySizeTitle: String,
        @SerializedName("fruit_image_url") private val fruitImageUrl: String,
        @SerializedName("fruit_image_alt_text") private val fruitImageAltText: String,
        @SerializedName("fruit_height_label") private val fruitHeightLabel: String,
        @SerializedName("fruit_height") private val fruitHeight: String,
        @SerializedName("fruit_height_unit") private val fruitHeightUnit: String,
        @SerializedName("fruit_ruler_label") private val fruitRulerLabel: String,
        @SerializedName("fruit_ruler_alt_text") private val fruitRulerAltText: String,
        @SerializedName("fruit_scale_alt_text") private val fruitScaleAltText: String,
        @SerializedName("fruit_weight_label") private val fruitWeightLabel: String,
        @SerializedName("fruit_weight") private val fruitWeight: String,
        @SerializedName("fruit_weight_unit") private val fruitWeightUnit: String
)
