/*
 * Top-level Gson model for one stage, nesting stage info, ad info, summary, baby size, your-baby
 * and your-body sections and navigation strings. Every property is private. A missing rtl key
 * leaves rtl false.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName

data class NativeStageBase(
        @SerializedName("stage_info") private val stageInfo: StageInfo,
        @SerializedName("ad_info") private val adInfo: AdInfo,
        @SerializedName("summary") private val summary: Summary,
        @SerializedName("baby_size") private val babySize: BabySize,
        @SerializedName("your_baby") private val yourBaby: YourBaby,
        @SerializedName("your_body") private val yourBody: YourBody,
        @SerializedName("navigationStrings") private val navigationStrings: NavigationStrings,
        @SerializedName("rtl") private val rtl: Boolean = false
)
