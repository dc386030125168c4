package unnamed

class SetMembershipCollector(
    val collector: ValueCollector<Boolean>,
    val element: NotificationType,
    // selects the call site; every variant behaves the same
    val kind: Int,
) : ValueCollector<Set<NotificationType>> {
    /**
     * Emits true only when element is present in the received set.
     */
    override suspend fun collect(value: Set<NotificationType>) {
        collector.collect(element in value)
    }
}
