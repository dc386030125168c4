package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A self-care tracker event (water, vitamins) that the checklist publishes when such a task is ticked
 * (syncChecklist): [type] the tracker, [hourStart] and [months] its span (null for none). Each published
 * event reaches the collectors of [events]; the water and vitamin trackers that would collect them stand
 * nowhere in the tree.
 */
data class LiveEvent2(val hourStart: Long?, val months: Int?, val type: AppSection) {
    fun publish() {
        bus.tryEmit(this)
    }

    companion object {
        private val bus = MutableSharedFlow<LiveEvent2>(extraBufferCapacity = 16)
        val events: SharedFlow<LiveEvent2> get() = bus
    }
}
