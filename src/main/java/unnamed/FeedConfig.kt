package unnamed

/**
 * Which community posts a community feed shows, as its results carry it (PostsResult2.request) and
 * the community module maps it to its description: the member's birth club, the trying-to-conceive
 * group, or the member's own groups. FeedRepository and its collector (SwitchingFlowCollector)
 * pass it along with each group's posts.
 */
sealed interface FeedConfig

/** The birth club feed: the groups of the member's stage. */
object BirthClubConfig : FeedConfig {
    override fun toString(): String = "BirthClubConfig"
}

/** The trying-to-conceive group's feed. */
object TtcGroupConfig : FeedConfig {
    override fun toString(): String = "TtcGroupConfig"
}

/** The feed of the groups the member joined. */
object MyGroupsConfig : FeedConfig {
    override fun toString(): String = "MyGroupsConfig"
}
