/*
 * Describes the variable-free trendingPosts GraphQL query and reads its response. DataAdapter
 * walks the JSON by hand, from trendingPosts through its items array to each item's node. Each
 * node is read with PostsByGroupDataAdapter.readPost, and only its postFragment is kept. The
 * adapter can read responses but cannot write them.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Query for the community's trending posts (TrendingPostsData), each item's node a PostFragment. */
class TrendingPostsQuery : GraphQlOperation {
    override fun adapter() = ObjectAdapter(DataAdapter, false)

    override fun document(): String =
        "query trendingPosts { trendingPosts { items { node { __typename ...PostFragment } } } }  fragment GroupReferenceFragment on Group { id url title }  fragment UserPublicFragment on UserPublic { screenName imageUrl }  fragment PostFragment on Post { id url title body images { imageUrl isDeleted } group { __typename ...GroupReferenceFragment } author: user { __typename ...UserPublicFragment } lastActivityDate commentsCount: cmntCount reactions { count types } }"

    override fun name(): String = "trendingPosts"

    /**
     * The query takes no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * With no variables, any two instances are equal; hashing the constant name keeps their hash
     * codes equal too.
     */
    override fun equals(other: Any?): Boolean = other is TrendingPostsQuery

    override fun hashCode(): Int = name().hashCode()

    /** Reads `trendingPosts { items { node } }`; the posts are read as PostsByGroupDataAdapter reads them. */
    object DataAdapter : Adapter<TrendingPostsData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrendingPostsData {
            var posts: TrendingPosts? = null
            while (reader.hasNext()) {
                // Other fields are skipped, and so is a null trendingPosts. If no trendingPosts
                // object is present, posts stays null in the result.
                if (reader.nextName() != "trendingPosts" || reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                var items: List<TrendingPosts.Item>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // If items is absent or null, items stays null, and the result is
                    // TrendingPosts(null) rather than an empty list.
                    if (reader.nextName() != "items" || reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    val list = ArrayList<TrendingPosts.Item>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            // Only node is read from each item. An item without a node adds
                            // nothing, so the list can be shorter than the JSON array.
                            if (reader.nextName() == "node") list.add(TrendingPosts.Item(PostsByGroupDataAdapter.readPost(reader).postFragment))
                            else reader.skipValue()
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                    items = list
                }
                reader.endObject()
                posts = TrendingPosts(items)
            }
            return TrendingPostsData(posts)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrendingPostsData) {
            // Writing is unsupported, so this adapter only parses responses.
            throw UnsupportedOperationException("TrendingPostsData is only read")
        }
    }
}
