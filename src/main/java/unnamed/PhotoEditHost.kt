package unnamed

/**
 * The photo editing screen as its tools and dialogs (the add-text dialog) see it: it opens or closes
 * the tools drawer and notes each edit feature used, which it reports with the photo-added event.
 */
interface PhotoEditHost {
    fun setToolsExpanded(isExpanded: Boolean)

    fun addEditFeature(feature: String)
}
