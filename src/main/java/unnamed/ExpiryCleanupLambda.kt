/*
 * Runs one of two jobs chosen by kind: kind 0 stores a list of Contraction results on the owner
 * and passes the ids of those timed after now to processUpcoming. Any other kind emits the current
 * time, then polls every 100 ms and emits again while a popup is shown or the first event is due.
 */
package unnamed

class ExpiryCleanupLambda(
    private val owner: CalendarViewModel2,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (kind == 0) {
            val events = result as List<Contraction>
            owner.events = events

            val now = System.currentTimeMillis()
            val expiredIds = events
                .filter { it.timestamp > now }
                .map { it.id }
            if (expiredIds.isNotEmpty()) owner.repository.processUpcoming(expiredIds)
        } else {
            val flow = result as FlowCollector<Long>
            flow.emit(System.currentTimeMillis())
            // Never exits by itself; it ends only when the collecting coroutine is cancelled at
            // delay.
            while (true) {
                delay(100)
                val popup = owner.popupState.value
                val hasPopup = popup != null
                // Only the first stored event decides whether a refresh is due
                val first = owner.events.firstOrNull()
                val hasPendingExpiry = first != null && CalendarViewModel2.isDue(owner, first.timestamp)
                if (hasPopup || hasPendingExpiry) flow.emit(System.currentTimeMillis())
            }
        }
    }
}
