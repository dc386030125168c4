/*
 * Gson-mapped settings with a title and audio and caption switches.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a key missing from the JSON is left null.
 */
data class UserPreferences(
    @SerializedName("title")
    val title: String?,
    @SerializedName("addAudio")
    val addAudio: Boolean?,
    @SerializedName("addCaptions")
    val addCaptions: Boolean?,
) {
    override fun toString(): String {
        // Printed as BumpieTimelapseConfig, not UserPreferences.
        return "BumpieTimelapseConfig(title=$title, addAudio=$addAudio, addCaptions=$addCaptions)"
    }

    companion object
}
