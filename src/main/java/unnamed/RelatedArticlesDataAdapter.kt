package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The data of RelatedArticlesQuery (`whereToGoNext { contentPages { ...RelatedContentDataFragment } }`):
 * the related pages, each read as the feed's content pages are (FeedQueryAdapter.ContentPage, the
 * same fields) into a [RelatedContentData]; null without a whereToGoNext. Only read: the query's data
 * is never written.
 */
object RelatedArticlesDataAdapter : Adapter<List<RelatedContentData?>?> {
    private val RESPONSE_NAMES = listOf("whereToGoNext")
    private val PAGES = listOf("contentPages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<RelatedContentData?>? {
        var pages: List<ContentPageFeedFragment?>? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
                continue
            }
            reader.beginObject()
            while (reader.selectName(PAGES) == 0) {
                pages = FeedQueryAdapter.ContentPage.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            }
            reader.endObject()
        }
        return pages?.map { page ->
            page?.let { RelatedContentData(it.id, it.title, it.teaser, it.imgUrlMain, it.urlMappings, it.doNotTrack, it.pageType) }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<RelatedContentData?>?) {
        throw UnsupportedOperationException("RelatedArticlesQuery's data is only read")
    }
}
