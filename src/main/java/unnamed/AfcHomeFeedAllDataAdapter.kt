package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AfcHomeFeedAll query's data: the single "afcHomeFeed" field, which may be
 * null, with its packs read by [PacksAdapter] (as [DiscoverFeedAdapter] does for the discover feed).
 */
object AfcHomeFeedAllDataAdapter : Adapter<AfcHomeFeedData> {

    private val fieldNames = listOf("afcHomeFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcHomeFeedData {
        var feed: AfcHomeFeed? = null
        // A repeated field keeps its last value; an absent one leaves the feed null.
        while (reader.selectName(fieldNames) == 0) {
            feed = if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
                null
            } else {
                ObjectAdapter(PacksAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters) as AfcHomeFeed
            }
        }
        return AfcHomeFeedData(feed)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AfcHomeFeedData) {
        writer.name("afcHomeFeed")
        val feed = value.afcHomeFeed
        if (feed == null) {
            writer.nullValue()
        } else {
            ObjectAdapter(PacksAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, feed)
        }
    }
}
