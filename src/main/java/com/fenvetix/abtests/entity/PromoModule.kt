/*
 * Gson-mapped promo entry: display texts, a target URL, a thumbnail and stage names, each
 * defaulting to empty, plus optional start and end dates kept as raw strings.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class PromoModule(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("catText")
    val catText: String = "",
    @SerializedName("targetUrl")
    val targetUrl: String = "",
    @SerializedName("thumbnail")
    val thumbnail: String = "",
    @SerializedName("stageNames")
    val stageNames: String = "",
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
)
