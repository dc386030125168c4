package unnamed

/** The trying-to-conceive group, whose id the community__other__group_id__ttc string holds. */
object GroupFeedTtc : GroupFeedSource {
    override fun toString(): String = "GroupFeedTtc"
}
