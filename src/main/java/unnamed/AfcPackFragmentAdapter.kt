/*
 * Turns a pack object's JSON into an AfcPackFragment in one forward pass. fromJson reads the
 * top-level fields of an object its caller has already opened. It hands the thumbnail to
 * readThumbnail and each category to readCategory, which open and close their own objects, and
 * readList handles the three arrays. Each reader keeps fields in local nullables and checks the
 * required ones only after its loop ends, so fields may arrive in any order.
 */
package unnamed

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the AfcPackFragment of the AFC feed queries ("fragment AfcPackFragment on AfcPack { id legacyId
 * title thumbnail { __typename ...AfcImageFragment } categories { __typename ...AfcCategoryFragment }
 * rotationWeeks stages }", AfcHomeFeedAllQuery), the pack fields that every pack kind's adapter
 * (CardJsonAdapter for stories, PackItemAdapter for video, poll and quiz packs) reads after rewinding.
 * The categories are kept as their AfcCategoryFragment, as SurveyMapper reads them.
 */
object AfcPackFragmentAdapter {

    /**
     * Each name's position is its branch number in fromJson's when, so reordering this list
     * changes which field each branch reads; the other two lists match readThumbnail and
     * readCategory in the same way.
     */
    private val fieldNames = listOf("id", "legacyId", "title", "thumbnail", "categories", "rotationWeeks", "stages")
    private val imageFieldNames = listOf("__typename", "url", "altText")
    private val categoryFieldNames = listOf("id", "title", "sortOrder")

    @JvmStatic
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcPackFragment {
        var id: String? = null
        var legacyId: String? = null
        var title: String? = null
        var thumbnail: Thumbnail? = null
        var categories: List<DataModel>? = null
        var rotationWeeks: List<Int>? = null
        var stages: List<Int>? = null
        // Any selectName result outside 0..6 ends the loop, which is how the end of the object
        // stops reading; a field sent twice keeps its last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> legacyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> thumbnail = readThumbnail(reader, customScalarAdapters)
                // Each category is read as an AfcCategoryFragment and kept in a List<DataModel>.
                4 -> categories = readList(reader) { readCategory(reader, customScalarAdapters) }
                5 -> rotationWeeks = readList(reader) { IntAdapter.fromJson(reader, customScalarAdapters) }
                6 -> stages = readList(reader) { IntAdapter.fromJson(reader, customScalarAdapters) }
                else -> break
            }
        }
        // Only id, title and thumbnail are required: a null one is passed to missingField, while
        // legacyId, categories, rotationWeeks and stages may stay null.
        return AfcPackFragment(
            id = id ?: missingField(reader, "id"),
            legacyId = legacyId,
            title = title ?: missingField(reader, "title"),
            thumbnail = thumbnail ?: missingField(reader, "thumbnail"),
            categories = categories,
            rotationWeeks = rotationWeeks,
            stages = stages,
        )
    }

    /** A JSON null list is null; otherwise each element is read by [element]. */
    private fun <T> readList(reader: JsonReader, element: () -> T): List<T>? {
        // A JSON null and an empty array stay distinct: "stages": null gives null, "stages": [] an
        // empty list, and [2, 3] the list [2, 3].
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
            return null
        }
        val list = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(element())
        }
        reader.endArray()
        return list
    }

    /** thumbnail { __typename ...AfcImageFragment }: AfcImageFragment is { url altText }. */
    private fun readThumbnail(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Thumbnail {
        var typename: String? = null
        var url: String? = null
        var altText: String? = null
        // Unlike fromJson, this reader opens and closes its own object, since it is called with
        // the reader at the field's value.
        reader.beginObject()
        while (true) {
            when (reader.selectName(imageFieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> altText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.endObject()
        // __typename and url are required and altText may be null, so { "__typename": "T", "url":
        // "u" } gives a thumbnail with a null altText.
        return Thumbnail(
            typename ?: missingField(reader, "__typename"),
            AfcImageFragment(url ?: missingField(reader, "url"), altText),
        )
    }

    /** categories { __typename ...AfcCategoryFragment }: AfcCategoryFragment is { id title sortOrder }. */
    private fun readCategory(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AfcCategoryFragment {
        var id: String? = null
        var title: String? = null
        var sortOrder: Int? = null
        reader.beginObject()
        while (true) {
            when (reader.selectName(categoryFieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sortOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.endObject()
        // All three category fields are required; a missing sortOrder, for example, goes to
        // missingField rather than defaulting to 0.
        return AfcCategoryFragment(
            id ?: missingField(reader, "id"),
            title ?: missingField(reader, "title"),
            sortOrder ?: missingField(reader, "sortOrder"),
        )
    }
}
