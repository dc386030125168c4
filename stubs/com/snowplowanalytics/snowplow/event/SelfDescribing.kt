// Stand-in for the Snowplow Android tracker's self-describing event, which no registry here serves.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SelfDescribing(val eventData: SelfDescribingJson) : AbstractEvent() {

    class Builder {
        private var eventData: SelfDescribingJson? = null

        fun eventData(eventData: SelfDescribingJson): Builder = apply { this.eventData = eventData }

        fun build(): SelfDescribing =
            SelfDescribing(requireNotNull(eventData) { "eventData is required" })
    }

    override fun toString(): String = "SelfDescribing(eventData=$eventData, entities=$entities)"

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
