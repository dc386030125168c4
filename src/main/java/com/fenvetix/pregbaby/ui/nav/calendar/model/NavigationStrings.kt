package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

/**
 * Each property has its own @SerializedName string, kept apart from its Kotlin name.
 */
data class NavigationStrings(
    @SerializedName("summary") val summary: String,
    @SerializedName("yourBaby") val yourBaby: String,
    @SerializedName("yourBody") val yourBody: String,
    @SerializedName("babySize") val babySize: String
)
