package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each property has its own c_2 string, kept apart from its Kotlin name.
 */
data class NavigationStrings(
    @c_2("summary") val summary: String,
    @c_2("yourBaby") val yourBaby: String,
    @c_2("yourBody") val yourBody: String,
    @c_2("babySize") val babySize: String
)
