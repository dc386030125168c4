/*
 * Feed list item for one greeting, using its layout resource as its view type.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class GreetingFeedItem(val greeting: GreetingOldData) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_home_feed_greeting

    override val viewType: Int
        get() = R.layout.view_holder_home_feed_greeting

    /**
     * Matches only another greeting item with an equal greeting.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return other is GreetingFeedItem && greeting == other.greeting
    }
}
