/*
 * Walks the nested response, the outer babynames object and then its inner babynames array,
 * converting each element through RecommendedBabynamesItemAdapter and GraphqlResponseMapper but
 * keeping only the first. Fields with other names and null values are skipped so the reader stays
 * aligned. An empty, absent or null list yields null, and writing is not supported.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads BabyNameDetailsQuery's data object (`babynames { babynames { ...BabyName } }`, opened by the
 * query's ObjectAdapter): the first name, mapped to the app's [BabyName]; null when none came back.
 */
object BabyNameDetailsDataAdapter : Adapter<BabyName?> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BabyName? {
        var first: BabyName? = null
        while (reader.hasNext()) {
            if (reader.nextName() != "babynames" || reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() != "babynames" || reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                reader.beginArray()
                while (reader.hasNext()) {
                    // Every element is still read, since the reader has to consume the whole array
                    // before endArray. Only the first result is kept.
                    val name = GraphqlResponseMapper.toDomainModel(RecommendedBabynamesItemAdapter.readBabyName(reader))
                    if (first == null) first = name
                }
                reader.endArray()
            }
            reader.endObject()
        }
        return first
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BabyName?) =
        throw IllegalStateException("The baby name details are only read")
}
