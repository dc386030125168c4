package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the bounty offers query input (the $bountyInput variable of OffersQuery and
 * PingOffersQuery) inside the object the query opens for it; client goes out only when Present.
 * The input is never read back.
 */
object BountyInputAdapters {

    @JvmField
    val bountyOffersQueryInput: Adapter<BountyOffersQueryInput> = object : Adapter<BountyOffersQueryInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyOffersQueryInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BountyOffersQueryInput) {
            val client = value.client
            if (client is Optional.Present) {
                writer.name("client")
                StringAdapter.present().toJson(writer, customScalarAdapters, client)
            }
            writer.name("dueDate")
            StringAdapter.toJson(writer, customScalarAdapters, value.dueDate)
            writer.name("ttcFlag")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.ttcFlag)
            writer.name("geoLocale")
            StringAdapter.toJson(writer, customScalarAdapters, value.geoLocale)
        }
    }

    /** The same adapter, under the name PingOffersQuery uses. */
    @JvmField
    val adapter: Adapter<BountyOffersQueryInput> = bountyOffersQueryInput
}
