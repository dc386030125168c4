package unnamed

/**
 * A tap on a card of a tools splitter's card list, at [position]; its slot id is
 * "item_<position>_" and the label (ToolsSplitterActivity.trackItemTap).
 */
data class ToolsSplitterCallback(val position: Int) : ItemTapSource
