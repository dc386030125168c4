package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Serializable works here because every field is a String. A field of a non-serializable type
 * would break Java serialization of this object.
 */
data class AdTargetParams(
        @c_2("phase") private val phase: String,
        @c_2("csw") val csw: String,
        @c_2("env") private val env: String,
        @c_2("spot") private val spot: String,
        @c_2("topic") val topic: String,
        @c_2("band") val band: String,
        @c_2("tp") private val tp: String,
        @c_2("page") val page: String,
        @c_2("ct") val ct: String,
        @c_2("us") private val us: String,
        @c_2("subtopic") val subtopic: String,
        @c_2("ugc") val ugc: String
) : Serializable
