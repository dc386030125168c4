/*
 * A content update carrying one ConsentFeedData feed, printed without a field name.
 */
package unnamed

data class DailyReadsFeedUpdate(val feed: ConsentFeedData) : ContentUpdate {
    override fun toString(): String = "DailyReadsFeedUpdate($feed)"
}
