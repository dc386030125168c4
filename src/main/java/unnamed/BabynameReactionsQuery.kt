package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One page of the baby names the user reacted to with [status] (BabyNamesListViewModel, a tab of
 * the baby names list): the babynameReactions payload's connection (its own babynameReactions, as
 * mapBabyNameReactions reads it) after [after] (null for the first page),
 * [first] names at most, for the genders of [genders] (null for both, as
 * GraphqlResponseMapper.toGenderFilter gives it). Each node's BabyName fragment is read as
 * RecommendedBabynamesItemAdapter reads the recommendations' names and mapped to the app's
 * [BabyName]; the page is a [BabyNamesPage] with the connection's endCursor and hasNextPage.
 */
data class BabynameReactionsQuery(
    val status: BabynameReactionStatus,
    val after: String?,
    val first: Int,
    val genders: List<BabynameGender>?,
) : GraphQlOperation {

    override fun adapter(): Adapter<*> = com.apollographql.apollo3.api.ObjectAdapter(DataAdapter, false)

    override fun document(): String =
        "query BabynameReactions(\$input: BabynameReactionsInput!) { babynameReactions(input: \$input) { babynameReactions { edges { node { __typename ...BabyName } } pageInfo { endCursor hasNextPage } } } }  " +
            "fragment BabyNamePopularityRank on BabynamePopularityRank { gender rank year }  " +
            "fragment BabyNamePopularity on BabynameRecentPopularityGender { fenvetixRank { __typename ...BabyNamePopularityRank } ssaRank { __typename ...BabyNamePopularityRank } }  " +
            "fragment BabyName on Babyname { id name url: bcWebUrl recentPopularity { female { __typename ...BabyNamePopularity } male { __typename ...BabyNamePopularity } } origin meaning userReactionStatus }"

    /** Must match the operation name declared in the document. */
    override fun name(): String = "BabynameReactions"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The input object: the cursor only after the first page, the page size, and the filters
        // (the reaction status, and the genders unless both are shown).
        writer.name("input")
        writer.beginObject()
        if (after != null) {
            writer.name("after")
            writer.value(after)
        }
        writer.name("first")
        writer.value(first)
        writer.name("filters")
        writer.beginObject()
        writer.name("reactionStatus")
        writer.beginArray()
        writer.value(status.rawValue)
        writer.endArray()
        if (genders != null) {
            writer.name("gender")
            writer.beginArray()
            for (gender in genders) writer.value(gender.rawValue)
            writer.endArray()
        }
        writer.endObject()
        writer.endObject()
    }

    /** Reads the data object: babynameReactions, its connection's edges' names and its pageInfo. */
    object DataAdapter : Adapter<BabyNamesPage> {
        private val DATA_NAMES = listOf("babynameReactions")
        private val CONNECTION_NAMES = listOf("edges", "pageInfo")
        private val EDGE_NAMES = listOf("node")
        private val PAGE_INFO_NAMES = listOf("endCursor", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BabyNamesPage {
            val names = ArrayList<BabyName>()
            var endCursor: String? = null
            var hasNextPage = false
            while (reader.selectName(DATA_NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                // The field's payload holds the connection under the same name.
                reader.beginObject()
                while (reader.selectName(DATA_NAMES) == 0) {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    reader.beginObject()
                    while (true) {
                        when (reader.selectName(CONNECTION_NAMES)) {
                            0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    reader.beginObject()
                                    while (reader.selectName(EDGE_NAMES) == 0) {
                                        if (reader.peek() == JsonReader.Token.NULL) {
                                            reader.skipValue()
                                        } else {
                                            // A name whose id is not a number is dropped.
                                            GraphqlResponseMapper.toDomainModel(RecommendedBabynamesItemAdapter.readBabyName(reader))?.let { names.add(it) }
                                        }
                                    }
                                    reader.endObject()
                                }
                                reader.endArray()
                            }
                            1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                                reader.beginObject()
                                while (true) {
                                    when (reader.selectName(PAGE_INFO_NAMES)) {
                                        0 -> endCursor = if (reader.peek() == JsonReader.Token.NULL) {
                                            reader.skipValue(); null
                                        } else reader.nextString()
                                        1 -> hasNextPage = reader.nextBoolean()
                                        else -> break
                                    }
                                }
                                reader.endObject()
                            }
                            else -> break
                        }
                    }
                    reader.endObject()
                }
                reader.endObject()
            }
            return BabyNamesPage(names, endCursor, hasNextPage)
        }

        /** Writes the page back as the connection's pageInfo (the names are not written). */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BabyNamesPage) {
            writer.name("babynameReactions")
            writer.beginObject()
            writer.name("babynameReactions")
            writer.beginObject()
            writer.name("pageInfo")
            writer.beginObject()
            writer.name("endCursor")
            if (value.endCursor == null) writer.nullValue() else writer.value(value.endCursor)
            writer.name("hasNextPage")
            writer.value(value.hasNextPage)
            writer.endObject()
            writer.endObject()
            writer.endObject()
        }
    }
}
