package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The stage summary's highlight header row (HighlightHeaderViewHolder): the header's [state], one row per page, so
 * its key is the layout.
 */
data class HighlightHeaderItem(val state: HighlightHeaderState) : ListItem5(null) {
    override val itemId: Any get() = R.layout.view_holder_stage_details_summary_highlight_header

    override val layoutRes: Int get() = R.layout.view_holder_stage_details_summary_highlight_header
}
