package unnamed

/**
 * The data of the AfcDiscoverAll query (DiscoverFeedAdapter reads and writes it): the Discover
 * feed of the trimester asked for, whose packs become the Discover stories; null when the
 * response holds no feed.
 */
data class ArticleFeedResult(
    @JvmField val afcDiscoverFeed: AfcDiscoverFeed?,
) : BabyNamesState {
    /** Prints the class as "Data", the query data's name. */
    override fun toString(): String = "Data(afcDiscoverFeed=$afcDiscoverFeed)"
}
