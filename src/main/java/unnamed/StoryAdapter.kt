/*
 * Reads and writes SlideShowData as JSON with the fields id, type and slides. fromJson collects
 * the fields in any order until selectName gives no known index, then builds the result. toJson
 * writes the three fields in a fixed order. Neither method opens or closes the JSON object itself,
 * so the caller does that, for example through obj().
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import unnamed.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object StoryAdapter : Adapter<SlideShowData> {
    /**
     * The order of this list sets the indexes that fromJson switches on: 0 is id, 1 is type, 2 is
     * slides.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "slides")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideShowData {
        var id: Int? = null
        var type: SlideShowType? = null
        var slides: List<Slide>? = null
        while(true) {
            // Any result other than 0 to 2, such as the end of the object, ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // A null type string throws here.
                    val rawValue = reader.nextString()!!
                    // A raw value that matches no entry becomes UNKNOWN__ instead of failing the
                    // read.
                    type = SlideShowType.entries.find { it.rawValue == rawValue } ?: SlideShowType.UNKNOWN__
                }
                2 -> slides = SlideAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> {
                    // Each of the three fields that was never read is passed to missingField with
                    // its name.
                    return SlideShowData(
                        id ?: missingField(reader, "id"),
                        type ?: missingField(reader, "type"),
                        slides ?: missingField(reader, "slides")
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideShowData) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("slides")
        SlideAdapter.obj().list().toJson(writer, customScalarAdapters, value.slides)
    }
}
