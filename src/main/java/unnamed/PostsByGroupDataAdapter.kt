/*
 * Turns the postsByGroup query's JSON into a PostGroupData and back, field by field, with no
 * reflection. Reading goes through three small helpers: readObject walks an object's names,
 * readList walks an array, and readNullable turns a JSON null into a Kotlin null. Each object
 * reader gathers its fields into local variables, because the JSON may list them in any order, and
 * builds the result once the object closes. The writers emit the same keys that the readers
 * accept, so a written value reads back the same, apart from reaction types that were read as
 * null. A missing id throws IllegalStateException, while a missing __typename falls back to "Post"
 * or "Group".
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [PostsByGroupQuery]'s data ([PostGroupData]): `postsByGroup { posts { __typename
 * ...PostFragment } }` and `groupReference: group(id) { __typename ...GroupReferenceFragment }`, the
 * fragments' fields as the query document lists them (PostFragment: id url title body images group
 * author: user lastActivityDate commentsCount: cmntCount reactions). Names the document does not
 * select are skipped.
 */
object PostsByGroupDataAdapter : Adapter<PostGroupData> {

    /**
     * The reader must already be inside the data object, since no beginObject or endObject is
     * called here; the caller opens and closes it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostGroupData {
        var postsByGroup: PostsByGroup? = null
        var groupReference: GroupReferenceItem? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "postsByGroup" -> postsByGroup = readNullable(reader) { readPostsByGroup(reader) }
                "groupReference" -> groupReference = readNullable(reader) { readGroupReference(reader) }
                else -> reader.skipValue()
            }
        }
        // If neither key appeared, both fields stay null and the result is still returned rather
        // than failing.
        return PostGroupData(postsByGroup, groupReference)
    }

    /**
     * Like fromJson, this writes only the two named values; the caller writes the braces around
     * them. Both keys are always written, with JSON null for a missing value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostGroupData) {
        writer.name("postsByGroup")
        val postsByGroup = value.postsByGroup
        if (postsByGroup == null) writer.nullValue() else writePostsByGroup(writer, postsByGroup)
        writer.name("groupReference")
        val group = value.groupReference
        // Here the group's own stored __typename is written back, whereas writePostFragment writes
        // a fixed "Group" for a post's group.
        if (group == null) writer.nullValue() else {
            writer.beginObject()
            writer.name("__typename").value(group.__typename)
            writeGroupReferenceFragment(writer, group.groupReferenceFragment)
            writer.endObject()
        }
    }

    /** Writes a post list (`posts { __typename ...PostFragment }`), as postsByGroup and postsFromUserGroups select it. */
    fun writePostsByGroup(writer: JsonWriter, postsByGroup: PostsByGroup) {
        writer.beginObject()
        writer.name("posts")
        val posts = postsByGroup.posts
        if (posts == null) writer.nullValue() else {
            writer.beginArray()
            // Each post is one flat object: __typename first, then the PostFragment fields beside
            // it, which is the shape readPost reads back.
            posts.forEach { post ->
                writer.beginObject()
                writer.name("__typename").value(post.typename)
                writePostFragment(writer, post.postFragment)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }

    /** A JSON null is consumed and read as null; any other value is read by [read]. */
    private inline fun <T> readNullable(reader: JsonReader, read: () -> T): T? =
        if (reader.peek() == JsonReader.Token.NULL) {
            // peek comes first because only a NULL token may be consumed by nextNull; any other
            // value is left for read().
            reader.nextNull()
            null
        } else read()

    /**
     * The field lambda must consume exactly one value for each name it gets, by reading it or
     * calling skipValue; otherwise the reader loses its place in the object.
     */
    private inline fun readObject(reader: JsonReader, field: (String) -> Unit) {
        reader.beginObject()
        while (reader.hasNext()) field(reader.nextName())
        reader.endObject()
    }

    /**
     * element must read exactly one array item each call; an empty JSON array gives an empty list,
     * not null.
     */
    private inline fun <T> readList(reader: JsonReader, element: () -> T): List<T> {
        val list = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) list.add(element())
        reader.endArray()
        return list
    }

    private fun readString(reader: JsonReader): String? = readNullable(reader) { reader.nextString() }

    /** Reads a post list (`posts { __typename ...PostFragment }`), as postsByGroup and postsFromUserGroups select it. */
    fun readPostsByGroup(reader: JsonReader): PostsByGroup {
        var posts: List<PostsByGroup.Post>? = null
        // posts stays null both when the key is absent and when it is JSON null; only an array
        // gives a list.
        readObject(reader) { name ->
            when (name) {
                "posts" -> posts = readNullable(reader) { readList(reader) { readPost(reader) } }
                else -> reader.skipValue()
            }
        }
        return PostsByGroup(posts)
    }

    /**
     * Some JSON keys map to differently named fields: url becomes link, lastActivityDate becomes
     * date and commentsCount becomes count. __typename and id are read with nextString directly,
     * without a null check.
     */
    fun readPost(reader: JsonReader): PostsByGroup.Post {
        var typename: String? = null
        var id: String? = null
        var url: String? = null
        var title: String? = null
        var body: String? = null
        var images: List<PostDetailFragment.Image>? = null
        var group: PostDetailFragment.Group? = null
        var author: PostDetailFragment.Author? = null
        var date: String? = null
        var count: Int? = null
        var reactions: PostDetailFragment.Reactions? = null
        readObject(reader) { name ->
            when (name) {
                "__typename" -> typename = reader.nextString()
                "id" -> id = reader.nextString()
                "url" -> url = readString(reader)
                "title" -> title = readString(reader)
                "body" -> body = readString(reader)
                "images" -> images = readNullable(reader) { readList(reader) { readImage(reader) } }
                "group" -> group = readNullable(reader) { PostDetailFragment.Group(readGroupReference(reader).groupReferenceFragment) }
                "author" -> author = readNullable(reader) { PostDetailFragment.Author(readUser(reader)) }
                "lastActivityDate" -> date = readString(reader)
                "commentsCount" -> count = readNullable(reader) { reader.nextInt() }
                "reactions" -> reactions = readNullable(reader) { readReactions(reader) }
                else -> reader.skipValue()
            }
        }
        // id is the only field the fragment cannot do without; for example, a post object holding
        // only a title throws here with this message.
        val postId = id ?: error("Missing field 'id' of PostFragment")
        return PostsByGroup.Post(
            typename ?: "Post",
            PostDetailFragment(postId, url, title, body, images, group, author, date, count, reactions)
        )
    }

    private fun readImage(reader: JsonReader): PostDetailFragment.Image {
        var imageUrl: String? = null
        var isDeleted: Boolean? = null
        readObject(reader) { name ->
            when (name) {
                "imageUrl" -> imageUrl = readString(reader)
                "isDeleted" -> isDeleted = readNullable(reader) { reader.nextBoolean() }
                else -> reader.skipValue()
            }
        }
        return PostDetailFragment.Image(imageUrl, isDeleted)
    }

    /**
     * The JSON key screenName is stored as User.name, and writePostFragment writes it back under
     * screenName.
     */
    private fun readUser(reader: JsonReader): PostDetailFragment.User {
        var screenName: String? = null
        var imageUrl: String? = null
        readObject(reader) { name ->
            when (name) {
                "screenName" -> screenName = readString(reader)
                "imageUrl" -> imageUrl = readString(reader)
                else -> reader.skipValue()
            }
        }
        return PostDetailFragment.User(screenName, imageUrl)
    }

    private fun readReactions(reader: JsonReader): PostDetailFragment.Reactions {
        var count: Int? = null
        var types: List<ReactionType?>? = null
        readObject(reader) { name ->
            when (name) {
                "count" -> count = readNullable(reader) { reader.nextInt() }
                // A type this build does not know reads as null.
                "types" -> types = readNullable(reader) {
                    // The list keeps its length: an array of three strings whose middle one
                    // matches no rawValue reads as a type, null, a type; a JSON null item is null
                    // as well.
                    readList(reader) { readString(reader)?.let { raw -> ReactionType.entries.find { it.rawValue == raw } } }
                }
                else -> reader.skipValue()
            }
        }
        return PostDetailFragment.Reactions(count, types)
    }

    /**
     * Used both for the top-level groupReference and for a post's group; a post's group keeps only
     * the fragment, so its typename is dropped there.
     */
    private fun readGroupReference(reader: JsonReader): GroupReferenceItem {
        var typename: String? = null
        var id: String? = null
        var url: String? = null
        var title: String? = null
        readObject(reader) { name ->
            when (name) {
                "__typename" -> typename = reader.nextString()
                "id" -> id = reader.nextString()
                "url" -> url = readString(reader)
                "title" -> title = readString(reader)
                else -> reader.skipValue()
            }
        }
        // As in readPost, only a missing id fails; url and title may be absent or null.
        return GroupReferenceItem(
            typename ?: "Group",
            GroupReferenceFragment(id ?: error("Missing field 'id' of GroupReferenceFragment"), url, title)
        )
    }

    /**
     * Both overloads write JSON null for a Kotlin null, so optional fields can be written in one
     * chained call.
     */
    private fun JsonWriter.valueOrNull(value: String?): JsonWriter = if (value == null) nullValue() else value(value)

    private fun JsonWriter.valueOrNull(value: Boolean?): JsonWriter = if (value == null) nullValue() else value(value)

    /**
     * Writes only the fragment's fields. The caller must already have opened the object and
     * written __typename before calling this.
     */
    private fun writeGroupReferenceFragment(writer: JsonWriter, fragment: GroupReferenceFragment) {
        writer.name("id").value(fragment.id)
        writer.name("url").valueOrNull(fragment.url)
        writer.name("title").valueOrNull(fragment.title)
    }

    /**
     * The keys mirror readPost's: link is written as url, date as lastActivityDate and count as
     * commentsCount, so the output reads back into an equal fragment.
     */
    private fun writePostFragment(writer: JsonWriter, post: PostDetailFragment) {
        writer.name("id").value(post.id)
        writer.name("url").valueOrNull(post.link)
        writer.name("title").valueOrNull(post.title)
        writer.name("body").valueOrNull(post.body)
        writer.name("images")
        val images = post.images
        if (images == null) writer.nullValue() else {
            writer.beginArray()
            images.forEach { writer.beginObject().name("imageUrl").valueOrNull(it.imageUrl).name("isDeleted").valueOrNull(it.isDeleted).endObject() }
            writer.endArray()
        }
        writer.name("group")
        val group = post.group
        if (group == null) writer.nullValue() else {
            writer.beginObject()
            // Group keeps no type name, so a fixed one is written; readPost's group reading
            // discards it again.
            writer.name("__typename").value("Group")
            writeGroupReferenceFragment(writer, group.groupReferenceFragment)
            writer.endObject()
        }
        writer.name("author")
        val author = post.author
        if (author == null) writer.nullValue() else {
            writer.beginObject()
            // readUser skips __typename through its else branch, so this fixed name is never read
            // back into the author.
            writer.name("__typename").value("UserPublic")
            writer.name("screenName").valueOrNull(author.userFragment.name)
            writer.name("imageUrl").valueOrNull(author.userFragment.imageUrl)
            writer.endObject()
        }
        writer.name("lastActivityDate").valueOrNull(post.date)
        writer.name("commentsCount")
        // writer.value returns the writer, which is never null, so the elvis branch runs only when
        // count is null.
        post.count?.let { writer.value(it) } ?: writer.nullValue()
        writer.name("reactions")
        val reactions = post.reactions
        if (reactions == null) writer.nullValue() else {
            writer.beginObject()
            writer.name("count")
            reactions.count?.let { writer.value(it) } ?: writer.nullValue()
            writer.name("types")
            val types = reactions.types
            if (types == null) writer.nullValue() else {
                writer.beginArray()
                // An entry read as null, from an unknown type or a JSON null, is written as JSON
                // null, so the original unknown string does not survive a round trip.
                types.forEach { writer.valueOrNull(it?.rawValue) }
                writer.endArray()
            }
            writer.endObject()
        }
    }
}
