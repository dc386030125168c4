// Part of the analytics tracker stand-in (package unnamed, as its callers name it): one event as the
// tracker builds it, with its payload, its entities (contexts) and the state its rules read.
package unnamed

import java.util.UUID

abstract class TrackerEvent {
    val eventId: UUID = UUID.randomUUID()
    val timestamp: Long = System.currentTimeMillis()

    /** The event's schema, or null for an event known by its name alone. */
    open val schema: String? = null
    open val eventName: String = "ue"

    /** A custom (primitive) event goes out under its own name with a flat payload. */
    open val isCustom: Boolean = false

    /** A wrapped event carries its data under selfDescribingEventData. */
    open val isWrapped: Boolean = false

    /** Suppresses the location and GDPR entities for this event. */
    var isSkipContext: Boolean = false

    val state: State = State()

    val contexts: MutableList<SelfDescribingEvent> = ArrayList()
    private val payloadData: MutableMap<String, Any?> = HashMap()

    open fun payload(): MutableMap<String, Any?> = payloadData

    fun contexts(): MutableList<SelfDescribingEvent> = contexts

    /** The state definitions of the tracker's rules, by rule identifier, as they stood for this event. */
    class State {
        private val definitions: MutableMap<String, Any?> = HashMap()

        fun getDefinition(identifier: String): Any? = definitions[identifier]

        fun putDefinition(identifier: String, definition: Any?) {
            definitions[identifier] = definition
        }
    }
}
