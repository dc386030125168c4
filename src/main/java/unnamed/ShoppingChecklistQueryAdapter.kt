/*
 * Apollo adapters that turn the JSON of a shopping checklist query's response into its data
 * classes and back, one adapter object per nested level. Each parent hands a child object to the
 * matching nested adapter, wrapped with obj() and nullable(), and with list() for arrays. Every
 * fromJson keeps local variables that start as null and loops over selectName, filling the slot
 * that matches the returned index. The loop stops on any index outside its when branches, so a
 * field the JSON leaves out stays null. Every toJson writes name and value pairs in the order of
 * its NAMES list.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the "data" of [ShoppingChecklistQuery], as its document selects it: the content
 * feed's name and results, each result's tags and its SlideShow artifact (content page and slides).
 * An artifact of another type carries only its __typename, so its fields stay null.
 */
object ShoppingChecklistQueryAdapter : Adapter<ShoppingChecklistQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so it must match the when
     * branches below.
     */
    private val NAMES = listOf("contentFeed")

    /**
     * Builds Data from whatever contentFeed was read; if the key is absent, contentFeed is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data {
        var contentFeed: ShoppingChecklistQuery.Data.ContentFeed? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // Because of nullable(), a JSON null here gives a null contentFeed rather than
                // reaching the ContentFeed adapter.
                0 -> contentFeed = ContentFeed.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ShoppingChecklistQuery.Data(contentFeed)
    }

    /**
     * Writes only the name and value pair. It opens and closes no object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data) {
        writer.name("contentFeed")
        ContentFeed.obj().nullable().toJson(writer, customScalarAdapters, value.contentFeed)
    }

    object ContentFeed : Adapter<ShoppingChecklistQuery.Data.ContentFeed> {
        /**
         * Index 0 is feedName and index 1 is feedResults, matching the when branches in fromJson.
         */
        private val NAMES = listOf("feedName", "feedResults")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.ContentFeed {
            var feedName: String? = null
            var feedResults: List<ShoppingChecklistQuery.Data.FeedResult?>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> feedName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The wrappers read from the inside out: each element may be null, the list
                    // may be null, and a non-null element is read by FeedResult. For example,
                    // [null, {...}] gives a list of two whose first entry is null.
                    1 -> feedResults = FeedResult.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ShoppingChecklistQuery.Data.ContentFeed(feedName, feedResults)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.ContentFeed) {
            writer.name("feedName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedName)
            writer.name("feedResults")
            FeedResult.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.feedResults)
        }
    }

    object FeedResult : Adapter<ShoppingChecklistQuery.Data.FeedResult> {
        /**
         * Index 0 is tags and index 1 is artifact.
         */
        private val NAMES = listOf("tags", "artifact")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.FeedResult {
            var tags: List<String>? = null
            var artifact: ShoppingChecklistQuery.Data.SlideShow? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // The tags list may be null as a whole, but each element goes through the
                    // non-null StringAdapter.
                    0 -> tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // Every artifact is read with the SlideShow adapter, whatever its __typename
                    // says.
                    1 -> artifact = SlideShow.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ShoppingChecklistQuery.Data.FeedResult(tags, artifact)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.FeedResult) {
            writer.name("tags")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
            writer.name("artifact")
            SlideShow.obj().nullable().toJson(writer, customScalarAdapters, value.artifact)
        }
    }

    object SlideShow : Adapter<ShoppingChecklistQuery.Data.SlideShow> {
        /**
         * __typename sits at index 0 only so that it can be matched and stepped over.
         */
        private val NAMES = listOf("__typename", "id", "contentPage", "slideShow")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.SlideShow {
            var id: Int? = null
            var contentPage: ShoppingChecklistQuery.Data.ContentPage? = null
            var slideShow: ShoppingChecklistQuery.Data.SlideShowData? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // The type name is read so that the reader moves past its value, then dropped.
                    // It is not stored in the result.
                    0 -> NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> contentPage = ContentPage.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> slideShow = SlideShowData.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ShoppingChecklistQuery.Data.SlideShow(id, contentPage, slideShow)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.SlideShow) {
            writer.name("__typename")
            // The literal "SlideShow" is always written as the __typename, whatever was read in.
            StringAdapter.toJson(writer, customScalarAdapters, "SlideShow")
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("contentPage")
            ContentPage.obj().nullable().toJson(writer, customScalarAdapters, value.contentPage)
            writer.name("slideShow")
            SlideShowData.obj().nullable().toJson(writer, customScalarAdapters, value.slideShow)
        }
    }

    object ContentPage : Adapter<ShoppingChecklistQuery.Data.ContentPage> {
        /**
         * Indices 1 to 5 are the five string fields. Index 0 is the int id and index 6 is the
         * boolean active.
         */
        private val NAMES = listOf("id", "title", "brandedContentSponsor", "brandedContentSponsorImg", "brandedContentSponsorUrl", "adZoneOverride", "active")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.ContentPage {
            var id: Int? = null
            // Each string goes into slot index - 1. For example, "brandedContentSponsorImg" has
            // index 3 and lands in strings[2], which is the fourth constructor argument.
            val strings = arrayOfNulls<String>(5)
            var active: Boolean? = null
            while (true) {
                when (val index = reader.selectName(NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1, 2, 3, 4, 5 -> strings[index - 1] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The slots are passed in NAMES order, so the constructor must take title, sponsor,
            // sponsor image, sponsor URL and ad zone in that order.
            return ShoppingChecklistQuery.Data.ContentPage(id, strings[0], strings[1], strings[2], strings[3], strings[4], active)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.ContentPage) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            // This list must keep the order of NAMES[1..5]. Entry i is written under NAMES[i + 1],
            // so i = 0 goes out as "title".
            val strings = listOf(value.title, value.brandedContentSponsor, value.brandedContentSponsorImg, value.brandedContentSponsorUrl, value.adZoneOverride)
            for (i in strings.indices) {
                writer.name(NAMES[i + 1])
                NullableStringAdapter.toJson(writer, customScalarAdapters, strings[i])
            }
            writer.name("active")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        }
    }

    object SlideShowData : Adapter<ShoppingChecklistQuery.Data.SlideShowData> {
        /**
         * The indices are id 0, type 1 and slides 2.
         */
        private val NAMES = listOf("id", "type", "slides")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.SlideShowData {
            var id: Int? = null
            var type: String? = null
            var slides: List<ShoppingChecklistQuery.Data.Slide>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The slides list may be null, but each slide in it goes through the non-null
                    // Slide adapter.
                    2 -> slides = Slide.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ShoppingChecklistQuery.Data.SlideShowData(id, type, slides)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.SlideShowData) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("slides")
            Slide.obj().list().nullable().toJson(writer, customScalarAdapters, value.slides)
        }
    }

    object Slide : Adapter<ShoppingChecklistQuery.Data.Slide> {
        /**
         * Index 3, "order", is the only int besides id. The other four are strings.
         */
        private val NAMES = listOf("id", "categoryName", "headline", "order", "imageUrl", "photoCredit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoppingChecklistQuery.Data.Slide {
            var id: Int? = null
            var order: Int? = null
            // The array is indexed by the NAMES position itself. Slots 0 and 3 are never filled or
            // read.
            val strings = arrayOfNulls<String>(6)
            while (true) {
                when (val index = reader.selectName(NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1, 2, 4, 5 -> strings[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only slots 1, 2, 4 and 5 are read. For example, "imageUrl" has index 4, lands in
            // strings[4] and becomes the fifth constructor argument.
            return ShoppingChecklistQuery.Data.Slide(id, strings[1], strings[2], order, strings[4], strings[5])
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoppingChecklistQuery.Data.Slide) {
            // The values must follow NAMES order, because the loop pairs values[i] with NAMES[i].
            val values = listOf(value.id, value.categoryName, value.headline, value.order, value.imageUrl, value.photoCredit)
            for (i in NAMES.indices) {
                writer.name(NAMES[i])
                // A null value of any field matches is Int? and goes through NullableIntAdapter,
                // which writes a JSON null just as the string adapter would.
                when (val v = values[i]) {
                    is Int? -> NullableIntAdapter.toJson(writer, customScalarAdapters, v)
                    else -> NullableStringAdapter.toJson(writer, customScalarAdapters, v as String?)
                }
            }
        }
    }
}
