package unnamed

/** The groups the member has joined. */
object GroupFeedJoined : GroupFeedSource {
    override fun toString(): String = "GroupFeedJoined"
}
