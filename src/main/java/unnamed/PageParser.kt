/*
 * Reads one page object from a streaming JSON reader into a RelatedContentData. parsePage loops:
 * it asks the reader which of PAGE_KEYS comes next and reads that value into a local with the
 * matching scalar or list adapter. When selectName returns anything outside 0 to 6, the loop stops
 * and the result is built. The order of PAGE_KEYS fixes the indices in the when, so reordering the
 * list sends values to the wrong fields.
 */
package unnamed

internal abstract class PageParser: JsonModelAdapter {
    companion object {

        @JvmField
        val PAGE_KEYS = listOf(
            "id",
            "title",
            "teaser",
            "imgUrlMain",
            "urlMappings",
            "doNotTrack",
            "pageType"
        )

        @JvmStatic
        fun parsePage(reader: JsonStreamReader, scalarAdapters: ScalarAdapterRegistry): RelatedContentData {
            var id: Int? = null
            var title: String? = null
            var teaser: String? = null
            var imgUrlMain: String? = null
            var urlMappings: List<UrlMapping>? = null
            var doNotTrack: Boolean? = null
            var pageType: ContentPageType? = null

            while (true) {
                when (reader.selectName(PAGE_KEYS)) {
                    0 -> id = JsonAdapters.intAdapter.process(reader, scalarAdapters)
                    1 -> title = JsonAdapters.stringAdapter.process(reader, scalarAdapters)
                    2 -> teaser = JsonAdapters.stringAdapter.process(reader, scalarAdapters)
                    3 -> imgUrlMain = JsonAdapters.stringAdapter.process(reader, scalarAdapters)
                    4 -> {
                        val listAdapter = ListJsonAdapter(ObjectJsonAdapter(UrlMappingAdapter, true), 0)
                        // A JSON null is consumed with nextNull and leaves urlMappings null
                        // instead of going through the list adapter.
                        urlMappings = if (reader.peek() == JsonTokenType.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            listAdapter.process(reader, scalarAdapters) as List<UrlMapping>?
                        }
                    }

                    5 -> doNotTrack = JsonAdapters.booleanAdapter.process(reader, scalarAdapters)
                    // nextString is asserted non-null here, and an unrecognized rawValue maps to
                    // UNKNOWN__ rather than failing.
                    6 -> pageType = reader.nextString()!!.let { name ->
                        ContentPageType.entries.find { it.rawValue == name }
                    } ?: ContentPageType.UNKNOWN__

                    else -> break
                }
            }

            // Only id and pageType are required: when either was never read, missingField is
            // called with its name. All other fields stay null if absent.
            return RelatedContentData(
                id = id ?: missingField(reader, "id"),
                title = title,
                teaser = teaser,
                imgUrlMain = imgUrlMain,
                urlMappings = urlMappings,
                doNotTrack = doNotTrack,
                pageType = pageType ?: missingField(reader, "pageType")
            )
        }
    }
}
