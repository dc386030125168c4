package unnamed

/**
 * A content collection as its landing screen shows it (ContentCollectionLandingActivity).
 * Data-class equality includes the whole article list, so any article change makes collections
 * unequal.
 */
data class ContentCollection(
    val feedName: String,
    val title: String,
    val description: String?,
    val articles: List<ContentOverviewItem>,
)
