package unnamed

/** A tap on a text link of a tools splitter's list section; its slot id is "link_" and the label. */
object LinkTapSource : ItemTapSource
