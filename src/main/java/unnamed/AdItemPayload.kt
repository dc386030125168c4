package unnamed

data class AdItemPayload(
    val impressionEvent: String,
    val userPhase: String,
    val userStageName: String,
    val contentStageName: String
) : CardRowElement {
    /**
     * Always true, so this row element never reports itself disabled.
     */
    override val isEnabled = true
}
