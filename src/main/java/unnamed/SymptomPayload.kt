/*
 * Gson model for a symptom entry, read from the note and symptomItems JSON fields; either field
 * may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SymptomPayload(
    @field:SerializedName("note") val note: String?,
    @field:SerializedName("symptomItems") val items: List<SymptomItemJson>?
) {
    override fun toString(): String = "SymptomPayloadJson(note=$note, items=$items)"
}
