/*
 * Gson model for a stage details header: a celebratory message and hugger, plus header huggers
 * keyed by string. Any absent key leaves its property null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class StageDetailsHeaderHuggerJson(
  @SerializedName("celebratoryMessage") val celebratoryMessage: String?  = null,
  @SerializedName("celebratoryHugger") val celebratoryHugger: HuggerJson? = null,
  @SerializedName("headerHuggers") val headerHuggers: Map<String, HuggerJson>? = null
) {

  /**
   * Text and note options for one hugger, with every field optional.
   */
  data class HuggerJson(
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("noteCta") val noteCta: Boolean? = null,
    @SerializedName("noteConfirmationMessage") val noteConfirmationMessage: String? = null
  )
}
