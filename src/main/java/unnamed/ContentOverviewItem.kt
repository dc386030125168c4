package unnamed

/**
 * One article of a content collection ([ContentCollection.articles]), as the landing screen's
 * list shows it and opens it: the article's page [url], its [title], [imageUrl] and [teaser].
 */
data class ContentOverviewItem(
    val id: Long,
    val url: String,
    val title: String,
    val imageUrl: String?,
    val teaser: String?,
)
