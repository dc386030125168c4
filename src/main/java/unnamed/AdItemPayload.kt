package unnamed

data class AdItemPayload(
    val impressionEvent: String,
    val userPhase: String,
    val userStageName: String,
    val contentStageName: String
) : CardRowElement {
    /**
     * Always true, so this row element always takes part in the row's content comparison.
     */
    override val affectingContentEquality = true
}
