/*
 * Holds a stage summary: user and content stage days, a media artifact, source and
 * highlight-header state, optional flexible messages for top and bottom, and optional peek-ahead
 * data. toString labels it Summary and prints every field, with null fields shown as null.
 */
package unnamed

import com.fenvetix.abtests.entity.StageDetailFlexibleMessages

data class StageSummary(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val artifact: MediaResource,
    val sourcesState: Boolean,
    val highlightHeaderState: HighlightHeaderState,
    val flexibleMessageTop: StageDetailFlexibleMessages.Message?,
    val flexibleMessageBottom: StageDetailFlexibleMessages.Message?,
    val peekAheadData: PeekAheadData?
) {
    override fun toString(): String =
        "Summary(userStageDay=$userStageDay, contentStageDay=$contentStageDay, artifact=$artifact, " +
            "sourcesState=$sourcesState, highlightHeaderState=$highlightHeaderState, " +
            "flexibleMessageTop=$flexibleMessageTop, flexibleMessageBottom=$flexibleMessageBottom, " +
            "peekAheadData=$peekAheadData)"
}
