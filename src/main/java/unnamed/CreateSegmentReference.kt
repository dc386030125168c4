/*
 * Creates each SemaphoreSegment from an id and predecessor, passing 0 as its third argument.
 */
package unnamed

object CreateSegmentReference : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, previous: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, previous, 0)
    }
}
