/*
 * Inserts a topic row for every key in firstKeys, then deletes one for every key in secondKeys.
 * All rows carry the same profileId and timestamp.
 */
package unnamed

class StoreSyncLambda(
    private val firstKeys: Set<String>,
    private val store: CommunityAnalyticsHolder,
    private val secondKeys: Set<String>,
    private val profileId: String,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        // An empty set skips its DAO call completely.
        if (firstKeys.isNotEmpty()) {
            store.dao.insert(firstKeys.map { ContentCollectionTopic(profileId, timestamp, it) })
        }
        if (secondKeys.isNotEmpty()) {
            store.dao.delete(secondKeys.map { ContentCollectionTopic(profileId, timestamp, it) })
        }
    }
}
