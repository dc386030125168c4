package unnamed

/** A tap on the featured card of a tools splitter screen; its slot id is "featured_" and the label. */
object FeaturedTapSource : ItemTapSource
