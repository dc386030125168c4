/*
 * List row for the stage-details highlight header, identified by its layout and matched on its
 * summary.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

public class StageDetailsHighlightHeaderItem(
    public val summary: HuggerState,
) : ListItem5(null) {
    /**
     * The key is the layout id, so every instance has the same itemId.
     */
    public val slideKey: Int? = R.layout.view_holder_stage_details_summary_highlight_header_hugger

    override val itemId: Any? get() = slideKey

    override fun isSameItem(other: ListItem5): Boolean =
        (other is StageDetailsHighlightHeaderItem) && summary == other.summary

    override val layoutRes: Int get() = R.layout.view_holder_stage_details_summary_highlight_header_hugger
}
