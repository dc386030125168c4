/*
 * Looks up the stored summary for a user and an article, and turns it into a Bookmark.
 */
package unnamed

class ArticleSummaryLoader(
    private val repository: ReplayCollector
) {
    suspend fun loadSummary(articleId: Long, userId: Long): Bookmark? {
        // The article id is passed to SummaryQuery as a string. A null result from the transaction
        // ends the call with null.
        val summary = AppUtils2.runInTransaction(repository.source, true, false) {
            SummaryQuery(
                userId,
                articleId.toString()
            )
        } ?: return null
        return Bookmark(summary.id, summary.userId, summary.artifactId, summary.url, summary.title, summary.description, summary.imageUrl)
    }
}
