package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Maps the JSON keys note and symptomItems. Either may be null.
 */
data class SymptomPayload(
    @field:JsonKey("note") val note: String?,
    @field:JsonKey("symptomItems") val items: List<SymptomItemJson>?
) {
    override fun toString(): String = "SymptomPayloadJson(note=$note, items=$items)"
}
