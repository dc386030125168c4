/*
 * Gson maps the ad_target_params JSON object onto these twelve strings, each under its
 * @SerializedName key. Because it is Serializable, it can go into a Bundle or an Intent extra.
 * Outside code can read only the non-private fields.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdTargetParams(
        @SerializedName("phase") private val phase: String,
        @SerializedName("csw") val csw: String,
        @SerializedName("env") private val env: String,
        @SerializedName("spot") private val spot: String,
        @SerializedName("topic") val topic: String,
        @SerializedName("band") val band: String,
        @SerializedName("tp") private val tp: String,
        @SerializedName("page") val page: String,
        @SerializedName("ct") val ct: String,
        @SerializedName("us") private val us: String,
        @SerializedName("subtopic") val subtopic: String,
        @SerializedName("ugc") val ugc: String
) : Serializable
