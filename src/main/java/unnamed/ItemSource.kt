package unnamed

/**
 * The content collections' source (AppComponent's providerBa, which ContentCollectionRepository
 * reads): the collection named [feedName] (its title, description and articles) and the topic
 * categories, as the content API returns them.
 */
interface ItemSource {
    suspend fun loadCollection(feedName: String): ContentCollection

    /** The content collection module's topic categories, as the content API returns them. */
    suspend fun getContentCollectionCategories(): List<ContentCollectionCategory>
}
