package unnamed

/** The bumpies screen's event that a bumpie was added to an empty gallery (its first bumpie). */
data class BumpieAction(val bumpie: Bumpie2)
