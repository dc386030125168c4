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
}
