package unnamed

/**
 * What the "is it safe" category screen lists: the category header's entries, the items of the
 * category and the page view id that its ads are targeted with.
 */
data class IsItSafeCategoryContent(
    val categories: Map<*, *>,
    val items: List<IsItSafeItem2>,
    val pageViewId: String?,
)
