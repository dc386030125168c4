/*
 * Holds the page data for one stage as a tree of immutable data classes: page and ad fields at the
 * top, and content sections as nested types.
 */
package com.fenvetix.pregbaby.api.model.stagedetails

import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreModel
import unnamed.StageDay
import com.google.gson.annotations.SerializedName

/**
 * Keeps the user's stage day and the content's stage day as separate fields, and zdCoreModel is
 * null unless a caller supplies it.
 */
data class StageDetailsData(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val artifactId: Long,
    val pageUrl: String,
    val pageTitle: String,
    val excludeFromAdvertising: Boolean,
    val adTargeting: Map<String, List<String>>,
    val summaryData: SummaryData,
    val babySizeData: BabySizeData,
    val yourBabyData: YourBabyData,
    val yourBodyData: YourBodyData,
    val zdCoreModel: ZdCoreModel? = null
) {
    data class SummaryData(val html: String, val sourcesHtml: String?)

    data class YourBabyData(
        val title: String,
        val interactiveImageUrl: String,
        val interactiveImageHotspots: List<Hotspot>,
        val html: String,
        val sourcesHtml: String?
    )

    data class YourBodyData(
        val title: String,
        val interactiveImageUrl: String,
        val interactiveImageHotspots: List<Hotspot>,
        val html: String,
        val sourcesHtml: String?
    )

    /**
     * Reuses the Parcelable SizeImage from UserStageImages instead of defining its own image type.
     */
    data class BabySizeData(val images: List<UserStageImages.SizeImage>)

    data class Hotspot(
            @field:SerializedName("id") val id: Long,
            @field:SerializedName("x") val x: Float,
            @field:SerializedName("y") val y: Float,
            @field:SerializedName("caption_text") val text: String)
}
