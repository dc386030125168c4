/*
 * JSON model of feelings texts, where each entry has start, end and text strings.
 */
package unnamed

data class FeelingsJson(
    @field:JsonName("forTimeOfDay")
    var forTimeOfDay: List<ForTimeOfDayJson>? = null,
) {
    /**
     * Every field is nullable and defaults to null.
     */
    data class ForTimeOfDayJson(
        @field:JsonName("start")
        var start: String? = null,
        @field:JsonName("end")
        var end: String? = null,
        @field:JsonName("text")
        var text: String? = null,
    )
}
