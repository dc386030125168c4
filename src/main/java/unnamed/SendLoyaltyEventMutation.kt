/*
 * Describes one GraphQL mutation for the Apollo client: it supplies the operation text, its name,
 * the adapter that parses the response, and writes the variables. Equality and hashing depend only
 * on the event argument, so two mutations with equal events are interchangeable.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

public class SendLoyaltyEventMutation(
    public val `event`: LoyaltyEventInput,
) : GraphQlOperation {
    public override fun adapter() =
        ObjectAdapter(SendLoyaltyEventDataAdapter, false)

    public override fun document(): String =
        OPERATION_DOCUMENT

    public override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Only eventType is written, as "event": {"eventType": rawValue}; the caller has already
        // opened the enclosing variables object.
        writer.name("event")
        writer.beginObject()
        writer.name("eventType")
        writer.value(event.eventType.rawValue)
        writer.endObject()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendLoyaltyEventMutation) return false
        if (!(event == other.event)) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = event.hashCode()
        return result
    }

    public override fun name(): String = "SendLoyaltyEvent"

    public override fun toString(): String =
        "SendLoyaltyEventMutation(" +
        "event=$event" +
        ")"

    public companion object {
        /**
         * The dollar signs are escaped so Kotlin keeps them literally instead of treating them as
         * string templates.
         */
        public const val OPERATION_DOCUMENT: String =
            "mutation SendLoyaltyEvent(\$event: LoyaltyEventInput!) { sendLoyaltyEvent(event: \$event) { ok } }"
    }
}
