package unnamed

/**
 * The content collections' source (AppComponent's providerBa, which ContentCollectionRepository
 * reads): the collection named [feedName] (its title, description and articles) as the content
 * API returns it.
 */
interface ItemSource {
    suspend fun loadCollection(feedName: String): ContentCollection
}
