/*
 * Builds a query that asks for three reaction totals at once, each under its own alias and
 * filtered by one reaction status, and turns the response's data object into a BabynameReactions
 * holding one optional count per alias. A caller sends document() under name(), with no variables,
 * and reads the response through adapter(). DataAdapter.fromJson walks the data object field by
 * field, and readCount handles each alias's nested object. toJson writes the same nested shape
 * back, with an explicit null for each missing count.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The counts of the user's favorited, liked and disliked baby names (BabyNamesTabsViewModel, the
 * tabs' titles): the babynameReactions connection filtered by each reaction status
 * ([BabynameReactionStatus]), each alias's babynameReactions { totalCount } read into
 * [BabynameReactions]'s three aliases (as BabynameReactionsSerializer and
 * BabynameReactionsAdapter read them).
 */
class BabynameReactionsTotalQuery : GraphQlOperation {

    /**
     * The false argument means the data object is read straight from the stream rather than
     * buffered first.
     */
    override fun adapter(): Adapter<*> = com.apollographql.apollo3.api.ObjectAdapter(DataAdapter, false)

    /**
     * The three alias names here must stay equal to DATA_NAMES, or fromJson will not recognise
     * them and the counts stay null.
     */
    override fun document(): String =
        "query BabynameReactionsTotal { " +
            "babynameReactionsFavorite: babynameReactions(input: { filters: { reactionStatus: [FAVORITED] } }) { babynameReactions { totalCount } } " +
            "babynameReactionsLike: babynameReactions(input: { filters: { reactionStatus: [LIKED] } }) { babynameReactions { totalCount } } " +
            "babynameReactionsDislike: babynameReactions(input: { filters: { reactionStatus: [DISLIKED] } }) { babynameReactions { totalCount } } }"

    /** Must match the operation name declared in the document. */
    override fun name(): String = "BabynameReactionsTotal"

    /** The query has no variables. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /** Reads the data object: the three aliases, each null or an object whose babynameReactions holds totalCount. */
    object DataAdapter : Adapter<BabynameReactions> {
        /**
         * The position in this list selects the branch in fromJson: 0 is favorite, 1 is like, 2 is
         * dislike.
         */
        private val DATA_NAMES = listOf("babynameReactionsFavorite", "babynameReactionsLike", "babynameReactionsDislike")
        private val ALIAS_NAMES = listOf("babynameReactions")
        private val COUNT_NAMES = listOf("totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BabynameReactions {
            var favorite: BabynameReactionsFavorite? = null
            var like: BabynameReactionsLike? = null
            var dislike: BabynameReactionsDislike? = null
            // Any result of selectName other than 0, 1 or 2 ends the loop and returns what has
            // been read so far, so an alias that never appears stays null.
            while (true) {
                when (reader.selectName(DATA_NAMES)) {
                    // A null alias gives a null favorite rather than a zero count.
                    0 -> favorite = readCount(reader)?.let { BabynameReactionsFavorite(it) }
                    1 -> like = readCount(reader)?.let { BabynameReactionsLike(it) }
                    2 -> dislike = readCount(reader)?.let { BabynameReactionsDislike(it) }
                    else -> return BabynameReactions(favorite, like, dislike)
                }
            }
        }

        /** One alias: null, or its babynameReactions' totalCount (0 when the field is absent). */
        private fun readCount(reader: JsonReader): ReactionCount? {
            // The null token is consumed so that the reader moves on to the next field.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                return null
            }
            // The count stays null when the alias object has no babynameReactions key, or only a
            // null one.
            var count: ReactionCount? = null
            reader.beginObject()
            // If the key repeats, the last non-null object wins.
            while (reader.selectName(ALIAS_NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                // A missing totalCount reads as 0: {"babynameReactions":{}} gives
                // ReactionCount(0), while {"babynameReactions":null} gives null.
                var totalCount = 0
                reader.beginObject()
                while (reader.selectName(COUNT_NAMES) == 0) {
                    totalCount = reader.nextInt()
                }
                reader.endObject()
                count = ReactionCount(totalCount)
            }
            reader.endObject()
            return count
        }

        /**
         * The fields go out in a fixed order: favorite, like, dislike.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BabynameReactions) {
            writeCount(writer, "babynameReactionsFavorite", value.favorite?.babynameReactions)
            writeCount(writer, "babynameReactionsLike", value.like?.babynameReactions)
            writeCount(writer, "babynameReactionsDislike", value.dislike?.babynameReactions)
        }

        private fun writeCount(writer: JsonWriter, name: String, count: ReactionCount?) {
            writer.name(name)
            // A null count is written as an explicit null rather than left out, which readCount
            // reads back as null.
            if (count == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("babynameReactions")
            writer.beginObject()
            writer.name("totalCount")
            writer.value(count.totalCount)
            writer.endObject()
            writer.endObject()
        }
    }
}
