package unnamed

/**
 * A state machine registered with the tracker's EventStore under the schemas it listens to. While
 * an event is built, it may add payload values (enrich), generate entities (collect) or, by its
 * type, decide whether the event is sent (EventTask reads the type for filter rules). The state is
 * the definition its identifier holds in the event's tracker state.
 */
interface EventRule {
    val type: Int

    /** Values to put into the event's payload where those keys are still unset, or null. */
    fun enrich(event: TrackerEvent, state: Any?): Map<String, Any?>?

    /** Entities to add to the event's contexts, or null. */
    fun collect(event: TrackerEvent, state: Any?): List<SelfDescribingEvent>?
}
