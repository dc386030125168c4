package unnamed

/**
 * Fails with NullPointerException when the channel of prev is null.
 */
object SegmentCreator {
    /** Creates the segment that follows [prev], owned by the same channel as [prev]. */
    val CREATE_SEGMENT: (id: Long, prev: ChannelSegment<Any?>) -> ChannelSegment<Any?> =
        { id, prev -> ChannelSegment(id, prev, prev.channel!!, 0) }
}
