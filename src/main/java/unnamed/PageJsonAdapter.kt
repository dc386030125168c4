/*
 * Reads and writes the JSON form of a ContentPageFeedItem using Apollo's scalar adapters. readPage
 * loops over the reader and matches each field name to its position in fieldNames. It decodes that
 * field with the matching adapter until selectName returns a value outside 0 to 6, and only then
 * builds the item. writePage emits the same seven fields in the same order, with pageType written
 * as its raw string.
 */
package unnamed

object PageJsonAdapter : Processor2 {
    /**
     * The order matters: selectName returns a position in this list, and readPage's branches 0 to
     * 6 depend on it.
     */
    val fieldNames = listOf("id", "title", "imgUrlMain", "teaser", "urlMappings", "doNotTrack", "pageType")

    fun readPage(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters2): ContentPageFeedItem {
        var id: Int? = null
        var title: String? = null
        var imgUrlMain: String? = null
        var teaser: String? = null
        var urlMappings: List<*>? = null
        var doNotTrack: Boolean? = null
        var pageType: ContentPageType? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // id is read with the non-null Int adapter; the variable is nullable only until
                // the final required-field check.
                0 -> id = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                1 -> title = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> imgUrlMain = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> teaser = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> {
                    val listAdapter = ListJsonAdapter(BufferedObjectAdapter(UrlMappingJsonAdapter, true), 0)
                    // A JSON null is skipped and read as a missing list.
                    val value = if (reader.peek() == JsonTokenType.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        listAdapter.fromJson(reader, customScalarAdapters)
                    }
                    urlMappings = value as List<*>?
                }
                5 -> doNotTrack = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                6 -> {
                    // If nextString returns null, the non-null assertion throws here before the
                    // missing-field check is reached.
                    val rawValue = reader.nextString()!!
                    // An unrecognised raw string maps to UNKNOWN__ instead of failing the parse.
                    pageType = ContentPageType.entries.firstOrNull { it.rawValue == rawValue } ?: ContentPageType.UNKNOWN__
                }
                else -> {
                    // title, imgUrlMain, teaser, urlMappings and doNotTrack may stay null, but id
                    // and pageType are required, and missingField is called for whichever is
                    // absent.
                    val pageId = id ?: MissingFieldHelper.missingField(reader, "id")
                    val type = pageType ?: MissingFieldHelper.missingField(reader, "pageType")
                    return ContentPageFeedItem(pageId, title, imgUrlMain, teaser, urlMappings, doNotTrack, type)
                }
            }
        }
    }

    fun writePage(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters2, value: ContentPageFeedItem) {
        writer.name("id")
        // pageId goes out under "id", and "title" is passed to the helper; no separate name call
        // for title follows before the title value.
        StringUtils.writeValueThenName(value.pageId, com.apollographql.apollo3.api.IntAdapter, writer, customScalarAdapters, "title")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("imgUrlMain")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("teaser")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaser)
        writer.name("urlMappings")
        val listAdapter = ListJsonAdapter(BufferedObjectAdapter(UrlMappingJsonAdapter, true), 0)
        val urlMappings = value.urlMappings
        // A null list is written as JSON null, which readPage reads back as null through its peek
        // check.
        if (urlMappings == null) {
            writer.nullValue()
        } else {
            listAdapter.toJson(writer, customScalarAdapters, urlMappings)
        }
        writer.name("doNotTrack")
        com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.doNotTrack)
        writer.name("pageType")
        writer.value(value.pageType.rawValue)
    }
}
