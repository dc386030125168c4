package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, so absent JSON keys decode to null rather than failing the parse.
 */
data class ContentJson(
    @field:JsonName("homeFeedBlurbs") val homeFeedBlurbs: HomeFeedBlurbsJson?
) {
    data class HomeFeedBlurbsJson(
        @field:JsonName("audience") val audience: AudienceJson?
    )

    data class AudienceJson(
        @field:JsonName("active") val active: AudienceDataJson?,
        @field:JsonName("minimal") val minimal: AudienceDataJson?
    )

    /**
     * targeted holds conditional entries; default is a plain list of strings.
     */
    data class AudienceDataJson(
        @field:JsonName("targeted") val targeted: List<TargetedMessagesJson>?,
        @field:JsonName("default") val default: List<String>?
    )

    /**
     * Each entry groups symptom IDs and stage names with the messages that go with them.
     */
    data class TargetedMessagesJson(
        @field:JsonName("symptomIds") val symptomIds: List<Long>?,
        @field:JsonName("stageNames") val stageNames: List<String>?,
        @field:JsonName("messages") val messages: List<String>?,
    )
}
