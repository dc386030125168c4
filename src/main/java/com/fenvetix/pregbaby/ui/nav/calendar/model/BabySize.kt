package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Height and weight are held as Strings, with separate unit fields. No numeric parsing or unit
 * conversion happens in this class.
 */
data class BabySize(
        @c_2("baby_size_title") private val babySizeTitle: String,
        @c_2("fruit_image_url") private val fruitImageUrl: String,
        @c_2("fruit_image_alt_text") private val fruitImageAltText: String,
        @c_2("fruit_height_label") private val fruitHeightLabel: String,
        @c_2("fruit_height") private val fruitHeight: String,
        @c_2("fruit_height_unit") private val fruitHeightUnit: String,
        @c_2("fruit_ruler_label") private val fruitRulerLabel: String,
        @c_2("fruit_ruler_alt_text") private val fruitRulerAltText: String,
        @c_2("fruit_scale_alt_text") private val fruitScaleAltText: String,
        @c_2("fruit_weight_label") private val fruitWeightLabel: String,
        @c_2("fruit_weight") private val fruitWeight: String,
        @c_2("fruit_weight_unit") private val fruitWeightUnit: String
)
