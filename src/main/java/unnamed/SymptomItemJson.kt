/*
 * Gson maps a symptom's JSON object onto these fields by their @SerializedName keys. Every field
 * is nullable, so absent keys arrive as null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SymptomItemJson(
  @field:SerializedName("id") val id: Long?,
  @field:SerializedName("name") val name: String?,
  @field:SerializedName("order") val order: Int?,
  @field:SerializedName("url") val url: String?,
  @field:SerializedName("iconUrl") val iconUrl: String?,
  @field:SerializedName("severity") val severity: String?,
  @field:SerializedName("note") val note: String?,
)
