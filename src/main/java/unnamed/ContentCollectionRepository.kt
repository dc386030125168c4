package unnamed

/**
 * The content collections (curated article feeds named by a feed name) that the content
 * collection landing screen and the home feed's collection module show: the feed comes from
 * [items] (the content API's item source), the user's chosen collection topics from [daoProvider]'s
 * database. R8 had merged this role into the name CacheDataSourceFactory.
 */
class ContentCollectionRepository(
    @JvmField val items: ItemSource,
    @JvmField val daoProvider: DaoProvider,
) {
    /** The collection named [feedName], as the content API returns it. */
    suspend fun loadCollection(feedName: String): ContentCollection = items.loadCollection(feedName)

    /**
     * The home feed's content collection module: the topic categories, with the topics among them
     * that [userId] picked for [childId] (the topics filter stores them).
     */
    suspend fun loadCollectionData(userId: String, childId: Long): ContentCollectionData {
        val categories = items.getContentCollectionCategories()
        val picked = ContentCollectionTopicsDao(daoProvider.database).selectedTopicIds(userId, childId)
        return ContentCollectionData(categories, categories.flatMap { it.topics }.filterTo(LinkedHashSet()) { it.id in picked })
    }
}
