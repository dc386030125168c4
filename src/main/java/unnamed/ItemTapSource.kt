package unnamed

/**
 * Where on a tools splitter screen an item was tapped: the featured card, a list card at a
 * position, or a text link. The tap's slot id is built from it and the item's label.
 */
sealed interface ItemTapSource {
    companion object {
        /** Characters besides letters and digits that an item's label keeps in its slot id. */
        @JvmField
        val allowedChars: Set<Char> = setOf('_')
    }
}
