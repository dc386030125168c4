/*
 * Turns a slide's JSON object into a Slide3 in two passes over the same object. The first pass
 * picks up only the type name; after a rewind, readSlide collects the fragment's fields and hands
 * the nested image to readImage. Required fields that never appear go to missingField, while
 * legacyId, altText and readMore may stay null.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads one slide of a story pack ("slides { __typename ...AfcSlideFragment }", AfcHomeFeedAllQuery)
 * for CardJsonAdapter: the slide's __typename, then the object again (rewound) as the AfcSlideFragment
 * "{ id legacyId image: heroImage { __typename ...AfcImageFragment } sortOrder readMore { __typename
 * ...AfcReadMoreFragment } }", whose readMore goes to ReadMoreAdapter.
 */
object SlideJsonAdapter : Adapter<Slide3> {

    /**
     * Each list is matched by position: selectName's index picks the when branch, so reordering a
     * list without its branches would store values in the wrong fields.
     */
    private val typenameField = listOf("__typename")
    private val slideFields = listOf("id", "legacyId", "image", "sortOrder", "readMore")
    private val imageFields = listOf("__typename", "url", "altText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slide3 {
        var typename: String? = null
        // Any selectName result other than 0 ends the scan, so only a "__typename" at this point
        // of the object is taken.
        while (reader.selectName(typenameField) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The scan above has already moved past names, so the reader goes back to the start of the
        // object; without this, readSlide would miss fields read during the scan.
        reader.rewind()
        // readSlide calls no beginObject, so the reader must already be inside the slide's object,
        // as it is after the rewind.
        val slide = readSlide(reader, customScalarAdapters)
        return Slide3(typename ?: missingField(reader, "__typename"), slide)
    }

    /** Writes the slide's __typename: nothing writes a feed back out. */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slide3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private fun readSlide(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcSlide {
        var id: String? = null
        var legacyId: String? = null
        var image: ImageField? = null
        var sortOrder: Int? = null
        var readMore: ReadMore2? = null
        // Reading ends at the first selectName result outside 0 to 4.
        while (true) {
            when (reader.selectName(slideFields)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> legacyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> image = readImage(reader, customScalarAdapters)
                3 -> sortOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                // An explicit null is consumed with nextNull and left as null, so a slide without
                // read-more content is still accepted.
                4 -> readMore = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull()
                    null
                } else {
                    ObjectAdapter(ReadMoreAdapter.INSTANCE, true).fromJson(reader, customScalarAdapters) as ReadMore2
                }
                else -> break
            }
        }
        // id, image and sortOrder are required; legacyId and readMore pass through as read, null
        // included.
        return AfcSlide(
            id ?: missingField(reader, "id"),
            legacyId,
            image ?: missingField(reader, "image"),
            sortOrder ?: missingField(reader, "sortOrder"),
            readMore,
        )
    }

    /** image { __typename ...AfcImageFragment }: AfcImageFragment is { url altText }. */
    private fun readImage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageField {
        var typename: String? = null
        var url: String? = null
        var altText: String? = null
        // Unlike readSlide, the image opens and closes its own nested object here.
        reader.beginObject()
        while (true) {
            when (reader.selectName(imageFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> altText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.endObject()
        // Only url is required inside the fragment; altText may be null.
        return ImageField(
            typename ?: missingField(reader, "__typename"),
            AfcImageFragment(url ?: missingField(reader, "url"), altText),
        )
    }
}
