/*
 * Writes a LeadGenOffersQueryInput as JSON name/value pairs into an object that the caller has
 * already opened. Three optional string fields go first and only when present; the four required
 * fields follow and are always written. Reading is refused.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the lead-gen offers query input (the $leadGenInput variable of OffersQuery and
 * PingOffersQuery) inside the object the query opens for it. The optional fields go out only when
 * Present; the input is never read back.
 */
object LeadGenInputAdapters {

    /**
     * Exposed as a plain static field so Java code can reach it without going through a getter.
     */
    @JvmField
    val leadGenOffersQueryInput: Adapter<LeadGenOffersQueryInput> = object : Adapter<LeadGenOffersQueryInput> {
        // The input is only ever sent, so any attempt to parse it fails at once.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadGenOffersQueryInput =
            throw IllegalStateException("Input type used in output position")

        // Writes no beginObject or endObject of its own; the braces belong to the caller.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeadGenOffersQueryInput) {
            writeOptional(writer, customScalarAdapters, "client", value.client)
            writeOptional(writer, customScalarAdapters, "offerBrand", value.offerBrand)
            writeOptional(writer, customScalarAdapters, "offerPlacement", value.offerPlacement)
            // The four required fields are written on every call, with no presence check.
            writer.name("dueDate")
            StringAdapter.toJson(writer, customScalarAdapters, value.dueDate)
            writer.name("ttcFlag")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.ttcFlag)
            writer.name("geoLocale")
            StringAdapter.toJson(writer, customScalarAdapters, value.geoLocale)
            writer.name("maxSupportedVersion")
            IntAdapter.toJson(writer, customScalarAdapters, value.maxSupportedVersion)
        }
    }

    /**
     * An Absent value writes neither the name nor a value, so the key is left out of the JSON
     * rather than sent as null.
     */
    private fun writeOptional(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, name: String, value: Optional<String>) {
        if (value is Optional.Present) {
            writer.name(name)
            // present() gives an adapter for the Optional wrapper that writes only the string
            // inside Present.
            StringAdapter.present().toJson(writer, customScalarAdapters, value)
        }
    }
}
