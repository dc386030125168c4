/*
 * Holds a feed name and its entries. The toString output is labelled "Curated", and either field
 * may be null.
 */
package unnamed

data class CuratedFeed(val feedName: String?, val feedResults: List<FeedResultsEntry?>?) {
    override fun toString(): String = "Curated(feedName=$feedName, feedResults=$feedResults)"
}
