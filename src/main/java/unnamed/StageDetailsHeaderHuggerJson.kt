package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so a JSON object missing any key still decodes.
 */
data class StageDetailsHeaderHuggerJson(
  @JsonName("celebratoryMessage") val celebratoryMessage: String?  = null,
  @JsonName("celebratoryHugger") val celebratoryHugger: HuggerJson? = null,
  @JsonName("headerHuggers") val headerHuggers: Map<String, HuggerJson>? = null
) {

  /**
   * noteCta is a nullable Boolean, so absent differs from false.
   */
  data class HuggerJson(
    @JsonName("headline") val headline: String? = null,
    @JsonName("body") val body: String? = null,
    @JsonName("noteCta") val noteCta: Boolean? = null,
    @JsonName("noteConfirmationMessage") val noteConfirmationMessage: String? = null
  )
}
