/*
 * Gson model for home-feed blurb content, nested from blurbs to audiences to message sets; every
 * field is nullable, so a key missing at any depth reads as null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContentJson(
    @field:SerializedName("homeFeedBlurbs") val homeFeedBlurbs: HomeFeedBlurbsJson?
) {
    data class HomeFeedBlurbsJson(
        @field:SerializedName("audience") val audience: AudienceJson?
    )

    data class AudienceJson(
        @field:SerializedName("active") val active: AudienceDataJson?,
        @field:SerializedName("minimal") val minimal: AudienceDataJson?
    )

    /**
     * Holds one audience's targeted message sets together with a default list of plain strings.
     */
    data class AudienceDataJson(
        @field:SerializedName("targeted") val targeted: List<TargetedMessagesJson>?,
        @field:SerializedName("default") val default: List<String>?
    )

    /**
     * Groups symptom ids and stage names with a list of messages; any of the three lists may be
     * absent.
     */
    data class TargetedMessagesJson(
        @field:SerializedName("symptomIds") val symptomIds: List<Long>?,
        @field:SerializedName("stageNames") val stageNames: List<String>?,
        @field:SerializedName("messages") val messages: List<String>?,
    )
}
