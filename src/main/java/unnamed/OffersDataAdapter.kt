package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the Offers query's data, `{ leadGenOffers [...] bountyOffers [...] }`: each
 * result is kept as its JSON object (the fragments' fields by name, nested objects as maps), which
 * OffersRepository maps into the offer models. A missing or null list reads as empty.
 */
object OffersDataAdapter : Adapter<OffersQuery.Data> {

    private val RESPONSE_NAMES = listOf("leadGenOffers", "bountyOffers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersQuery.Data {
        var leadGenOffers: List<Map<String, Any?>> = emptyList()
        var bountyOffers: List<Map<String, Any?>> = emptyList()
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> leadGenOffers = readList(reader, customScalarAdapters)
                1 -> bountyOffers = readList(reader, customScalarAdapters)
                else -> break
            }
        }
        return OffersQuery.Data(leadGenOffers, bountyOffers)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readList(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<Map<String, Any?>> {
        val value = AnyAdapter.fromJson(reader, customScalarAdapters) as? List<*> ?: return emptyList()
        return value.filterIsInstance<Map<*, *>>().map { it as Map<String, Any?> }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersQuery.Data) {
        writer.name("leadGenOffers")
        AnyAdapter.toJson(writer, customScalarAdapters, value.leadGenOffers)
        writer.name("bountyOffers")
        AnyAdapter.toJson(writer, customScalarAdapters, value.bountyOffers)
    }
}
