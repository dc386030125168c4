package unnamed

/**
 * Every field may be null, so callers must handle an unset title or flag.
 */
data class UserPreferences(
    @JsonName("title")
    val title: String?,
    @JsonName("addAudio")
    val addAudio: Boolean?,
    @JsonName("addCaptions")
    val addCaptions: Boolean?,
) {
    override fun toString(): String {
        return "BumpieTimelapseConfig(title=$title, addAudio=$addAudio, addCaptions=$addCaptions)"
    }

    companion object
}
