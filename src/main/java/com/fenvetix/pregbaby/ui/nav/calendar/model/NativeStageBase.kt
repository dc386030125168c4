package com.fenvetix.pregbaby.ui.nav.calendar.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * rtl is the only property with a default. Direct construction may omit it and gets false.
 */
data class NativeStageBase(
        @c_2("stage_info") private val stageInfo: StageInfo,
        @c_2("ad_info") private val adInfo: AdInfo,
        @c_2("summary") private val summary: Summary,
        @c_2("baby_size") private val babySize: BabySize,
        @c_2("your_baby") private val yourBaby: YourBaby,
        @c_2("your_body") private val yourBody: YourBody,
        @c_2("navigationStrings") private val navigationStrings: NavigationStrings,
        @c_2("rtl") private val rtl: Boolean = false
)
