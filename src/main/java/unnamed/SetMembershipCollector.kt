package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SetMembershipCollector(
    val collector: FlowCollector<Boolean>,
    val element: NotificationType,
    // selects the call site; every variant behaves the same
    val kind: Int,
) : FlowCollector<Set<NotificationType>> {
    /**
     * Emits true only when element is present in the received set.
     */
    override suspend fun emit(value: Set<NotificationType>) {
        collector.emit(element in value)
    }
}
