/*
 * Wraps a ConsentFeedData as a ContentUpdate; toString deliberately leaves the wrapped collection
 * out.
 */
package unnamed

data class ContentCollectionUpdate(val collection: ConsentFeedData) : ContentUpdate {
    override fun toString(): String = "ContentCollectionUpdate()"
}
