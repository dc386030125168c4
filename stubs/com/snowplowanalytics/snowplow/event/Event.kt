// Stand-in for the Snowplow Android tracker's event types, which no registry here serves: an event
// carries its entities (contexts).
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

interface Event {
    val entities: List<SelfDescribingJson>
}

abstract class AbstractEvent : Event {
    override val entities: MutableList<SelfDescribingJson> = mutableListOf()

    fun contexts(contexts: List<SelfDescribingJson>): AbstractEvent {
        entities.addAll(contexts)
        return this
    }
}
