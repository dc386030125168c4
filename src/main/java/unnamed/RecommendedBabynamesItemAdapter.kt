/*
 * Converts the recommendation query's data between JSON and RecommendedBabynames by hand, walking
 * nested objects by field name instead of by selectName index. fromJson reaches
 * recommendedBabynames, readInner walks its edges and readBabyName reads each node.
 * readRecentPopularity, readGender and readRank read the nested popularity, and all of them are
 * built on readObject and nullable. toJson works the other way, from the already mapped BabyName
 * values, so what it writes back lacks the popularity data that reading had.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the recommendedBabynames object of BabyNameRecommendationsQuery, as its document
 * selects it: `recommendedBabynames { babyNames: edges { node { __typename ...BabyName } } }`, each
 * node's BabyName fragment (id name url: bcWebUrl recentPopularity { female male } origin meaning
 * userReactionStatus) read as a BabyName2 and mapped to the app's [BabyName] by
 * GraphqlResponseMapper.toDomainModel (null when its id is not a number). Names the document does
 * not select are skipped; enum values this build does not know read as UNKNOWN__.
 */
object RecommendedBabynamesItemAdapter : Adapter<RecommendedBabynames> {

    /**
     * The outer data object is not opened here; if recommendedBabynames is absent, inner stays
     * null, just as when the server sent null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedBabynames {
        var inner: RecommendedBabynames1? = null
        readObject(reader, begin = false) { name ->
            when (name) {
                "recommendedBabynames" -> inner = nullable(reader) { readInner(reader) }
                else -> reader.skipValue()
            }
        }
        return RecommendedBabynames(inner)
    }

    /**
     * Writes recommendedBabynames as { babyNames: [ { node } ] }, with one edge object per list
     * entry in list order; a null inner is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedBabynames) {
        writer.name("recommendedBabynames")
        val inner = value.recommendedBabynames
        if (inner == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("babyNames")
        writer.beginArray()
        for (babyName in inner.babyNames) {
            writer.beginObject()
            writer.name("node")
            if (babyName == null) writer.nullValue() else writeDomainName(writer, babyName)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }

    /**
     * Consumes a JSON null and returns null, or else runs read on the value; either way exactly
     * one value is used up, which keeps the reader aligned for the next name.
     */
    private inline fun <T> nullable(reader: JsonReader, read: () -> T): T? =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
            null
        } else read()

    /** Reads the fields of an object; [begin] false when the caller's ObjectAdapter already opened it. */
    private inline fun readObject(reader: JsonReader, begin: Boolean = true, field: (String) -> Unit) {
        if (begin) reader.beginObject()
        // Each name is passed to field, which must consume its value, by reading it or by
        // skipValue, before the next nextName.
        while (reader.hasNext()) field(reader.nextName())
        if (begin) reader.endObject()
    }

    private fun string(reader: JsonReader): String? = nullable(reader) { reader.nextString() }

    private fun int(reader: JsonReader): Int? = nullable(reader) { reader.nextInt() }

    private fun readInner(reader: JsonReader): RecommendedBabynames1 {
        // names keeps one entry per edge in server order, null entries included, so positions
        // match the response.
        val names = ArrayList<BabyName?>()
        readObject(reader) { name ->
            when (name) {
                "babyNames" -> nullable(reader) {
                    // Reached only when babyNames is not null; a null babyNames is consumed by
                    // nullable and leaves names empty.
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Reset for each edge, so an edge without a node field adds null instead
                        // of the previous node.
                        var node: BabyName2? = null
                        readObject(reader) { edgeField ->
                            when (edgeField) {
                                "node" -> node = nullable(reader) { readBabyName(reader) }
                                else -> reader.skipValue()
                            }
                        }
                        // Example: edges whose nodes are a name with a numeric id, null, and a
                        // name whose id is not a number give three entries: the mapped BabyName,
                        // null, null.
                        names.add(node?.let { GraphqlResponseMapper.toDomainModel(it) })
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        return RecommendedBabynames1(names)
    }

    fun readBabyName(reader: JsonReader): BabyName2 {
        // Fields may come in any order, so each is held until the object ends; the optional ones
        // default to null.
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var popularity: RecentPopularity? = null
        var origin: String? = null
        var meaning: String? = null
        // Filled by matching the userReactionStatus string against each entry's rawValue; a value
        // this build has no entry for reads as UNKNOWN__, while JSON null leaves it null.
        var reaction: BabynameReactionStatus? = null
        readObject(reader) { field ->
            when (field) {
                "id" -> id = reader.nextString()
                "name" -> name = reader.nextString()
                "url" -> url = string(reader)
                "recentPopularity" -> popularity = nullable(reader) { readRecentPopularity(reader) }
                "origin" -> origin = string(reader)
                "meaning" -> meaning = string(reader)
                "userReactionStatus" -> reaction = string(reader)?.let { raw ->
                    BabynameReactionStatus.entries.firstOrNull { it.rawValue == raw } ?: BabynameReactionStatus.UNKNOWN__
                }
                else -> reader.skipValue()
            }
        }
        // id and name are required: if either field never appeared, error throws an
        // IllegalStateException naming it.
        return BabyName2(
            id ?: error("Missing field 'id' of BabyName"),
            name ?: error("Missing field 'name' of BabyName"),
            url, popularity, origin, meaning, reaction,
        )
    }

    private fun readRecentPopularity(reader: JsonReader): RecentPopularity {
        var female: Female? = null
        var male: Male? = null
        readObject(reader) { field ->
            when (field) {
                "female" -> female = nullable(reader) { readGender(reader).let { (typename, popularity) -> Female(typename, popularity) } }
                "male" -> male = nullable(reader) { readGender(reader).let { (typename, popularity) -> Male(typename, popularity) } }
                else -> reader.skipValue()
            }
        }
        return RecentPopularity(female, male)
    }

    /** One gender's popularity (the BabyNamePopularity fragment) with its type name. */
    private fun readGender(reader: JsonReader): Pair<String, BabyNamePopularity> {
        // This default stands when the object has no __typename field or nextString gives null, so
        // the returned pair always carries a type name.
        var typename = "BabynameRecentPopularityGender"
        var fenvetixRank: FenvetixRank? = null
        var ssaRank: SsaRank? = null
        readObject(reader) { field ->
            when (field) {
                "__typename" -> typename = reader.nextString() ?: typename
                "fenvetixRank" -> fenvetixRank = nullable(reader) { readRank(reader).let { (t, rank) -> FenvetixRank(t, rank) } }
                "ssaRank" -> ssaRank = nullable(reader) { readRank(reader).let { (t, rank) -> SsaRank(t, rank) } }
                else -> reader.skipValue()
            }
        }
        return typename to BabyNamePopularity(fenvetixRank, ssaRank)
    }

    /** A rank (the BabyNamePopularityRank fragment: gender rank year) with its type name. */
    private fun readRank(reader: JsonReader): Pair<String, BabyNamePopularityRank> {
        var typename = "BabynamePopularityRank"
        var gender: BabynameGender? = null
        var rank: Int? = null
        var year: Int? = null
        readObject(reader) { field ->
            when (field) {
                "__typename" -> typename = reader.nextString() ?: typename
                "gender" -> gender = string(reader)?.let { raw ->
                    BabynameGender.entries.firstOrNull { it.rawValue == raw } ?: BabynameGender.UNKNOWN__
                }
                "rank" -> rank = int(reader)
                "year" -> year = int(reader)
                else -> reader.skipValue()
            }
        }
        return typename to BabyNamePopularityRank(gender, rank, year)
    }

    /**
     * Both helpers return the writer so they chain after name(), writing JSON null for a null
     * value.
     */
    private fun JsonWriter.stringOrNull(value: String?): JsonWriter = if (value == null) nullValue() else value(value)

    private fun JsonWriter.intOrNull(value: Int?): JsonWriter = if (value == null) nullValue() else value(value)

    /**
     * The app's name back in the fragment's shape: its id, name, url, origin, meaning and reaction;
     * its popularity went through the mapping and is written as null.
     */
    private fun writeDomainName(writer: JsonWriter, babyName: BabyName) {
        writer.beginObject()
        writer.name("__typename").value("Babyname")
        // The id goes out as a string, the form readBabyName reads with nextString.
        writer.name("id").value(babyName.id.toString())
        writer.name("name").value(babyName.name)
        writer.name("url").stringOrNull(babyName.url)
        writer.name("recentPopularity").nullValue()
        writer.name("origin").stringOrNull(babyName.origin)
        writer.name("meaning").stringOrNull(babyName.meaning)
        // Maps the swipe back to a status rawValue; no swipe writes null.
        writer.name("userReactionStatus").stringOrNull(when (babyName.userReactionStatus) {
            SwipeAction.Favorite -> BabynameReactionStatus.FAVORITED.rawValue
            SwipeAction.Like -> BabynameReactionStatus.LIKED.rawValue
            SwipeAction.Nope -> BabynameReactionStatus.DISLIKED.rawValue
            null -> null
        })
        writer.endObject()
    }
}
