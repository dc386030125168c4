/*
 * Converts between the read-more fragment's JSON fields and AfcReadMore. The caller has already
 * read __typename and owns the object's braces, so fromJson and toJson deal only with text and
 * url.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads "fragment AfcReadMoreFragment on AfcReadMore { text url }" (AfcHomeFeedAllQuery), the fields
 * ReadMoreAdapter and TypenameAdapter6 read after rewinding past the read-more's __typename.
 */
object ReadMoreFragmentAdapter {

    @JvmField
    val FIELDS = listOf("text", "url")

    @JvmStatic
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcReadMore {
        var text: String? = null
        var url: String? = null
        while (true) {
            // Each case number is that name's index in FIELDS; any other selectName result ends
            // the loop.
            when (reader.selectName(FIELDS)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // text may stay null, but a response with no url goes to missingField instead of building
        // an AfcReadMore.
        return AfcReadMore(text, url ?: missingField(reader, "url"))
    }

    @JvmStatic
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AfcReadMore) {
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
