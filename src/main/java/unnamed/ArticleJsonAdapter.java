/*
 * Converts an Article to and from GraphQL response JSON one field at a time. fromJson matches each
 * name in the current object against fieldNames and keeps each value in a local. When a name
 * outside the switch's cases comes back, it checks the two required strings and builds the
 * Article. toJson writes the same ten names in the same order. Scalars use the stock string and
 * int adapters, while images, group, author and reactions go to their own adapters wrapped in
 * ObjectAdapter, each behind an explicit null check. Neither method begins or ends the surrounding
 * JSON object, so the caller must do that.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class ArticleJsonAdapter {
    /**
     * Each name's position is the case number fromJson switches on, so inserting, removing or
     * reordering a name means renumbering the cases; for example commentsCount is index 8 and is
     * read by case 8.
     */
    public static final List fieldNames = CollectionsKt.listOf(
            "id",
            "url",
            "title",
            "body",
            "images",
            "group",
            "author",
            "lastActivityDate",
            "commentsCount",
            "reactions"
    );

    /**
     * All ten locals start as null, so a field absent from the JSON stays null in the Article, and
     * only id and url are checked for presence. A field that appears twice is read twice and the
     * later value wins.
     */
    public static Article fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Objects.requireNonNull(reader);
        Objects.requireNonNull(customScalarAdapters);

        String id = null;
        String url = null;
        String title = null;
        String body = null;
        List images = null;
        GroupReferenceItem group = null;
        Author author = null;
        String lastActivityDate = null;
        Integer commentsCount = null;
        ReactionsData reactions = null;

        while (true) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    // id and url use the non-null StringAdapter, while title, body,
                    // lastActivityDate and commentsCount use nullable adapters that accept a JSON
                    // null.
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    url = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    title = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    body = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4: {
                    ObjectAdapter imageAdapter = new ObjectAdapter(ArticleImageAdapter.INSTANCE, false);
                    Adapter imagesAdapter = new ListAdapter(imageAdapter);
                    // A JSON null is consumed with skipValue rather than passed to the list
                    // adapter, leaving images null; the same peek-and-skip step guards group,
                    // author and reactions.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        images = null;
                    } else {
                        images = (List) imagesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 5: {
                    // group and author pass true as the second ObjectAdapter argument while images
                    // and reactions pass false; toJson builds its adapters with the same flags, so
                    // change both sides together.
                    ObjectAdapter groupAdapter = new ObjectAdapter(ArticleGroupAdapter.INSTANCE, true);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        group = null;
                    } else {
                        group = (GroupReferenceItem) groupAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 6: {
                    ObjectAdapter authorAdapter = new ObjectAdapter(ArticleAuthorAdapter.INSTANCE, true);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        author = null;
                    } else {
                        author = (Author) authorAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 7:
                    lastActivityDate = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    commentsCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9: {
                    ObjectAdapter reactionsAdapter = new ObjectAdapter(ArticleReactionsAdapter.INSTANCE, false);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        reactions = null;
                    } else {
                        reactions = (ReactionsData) reactionsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Any selectName result other than 0 to 9 lands here and ends the loop: the
                // required fields are checked and the Article is built from whatever the locals
                // hold.
                default:
                    if (id == null) {
                        ApolloAssertions.missingField(reader, "id");
                        // If missingField returns instead of throwing, throw null raises a
                        // NullPointerException, so an Article is never built with a null id or
                        // url.
                        throw null;
                    }
                    if (url == null) {
                        ApolloAssertions.missingField(reader, "url");
                        throw null;
                    }
                    return new Article(
                            id, url, title, body, images, group,
                            author, lastActivityDate, commentsCount, reactions
                    );
            }
        }
    }

    /**
     * Writes the ten fields as name/value pairs into an object the caller has already begun, in
     * fieldNames order; id and url go through the non-null StringAdapter.
     */
    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Article value) throws java.io.IOException {
        Objects.requireNonNull(writer);
        Objects.requireNonNull(customScalarAdapters);
        Objects.requireNonNull(value);

        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);

        writer.name("url");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url);

        writer.name("title");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title);

        writer.name("body");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.body);

        writer.name("images");
        // A null list or nested object is written as an explicit JSON null rather than left out,
        // so every field name appears in the output.
        Adapter imagesAdapter = new ListAdapter(new ObjectAdapter(ArticleImageAdapter.INSTANCE, false));
        if (value.images == null) {
            writer.nullValue();
        } else {
            imagesAdapter.toJson(writer, customScalarAdapters, value.images);
        }

        writer.name("group");
        ObjectAdapter groupAdapter = new ObjectAdapter(ArticleGroupAdapter.INSTANCE, true);
        if (value.group == null) {
            writer.nullValue();
        } else {
            groupAdapter.toJson(writer, customScalarAdapters, value.group);
        }

        writer.name("author");
        ObjectAdapter authorAdapter = new ObjectAdapter(ArticleAuthorAdapter.INSTANCE, true);
        if (value.author == null) {
            writer.nullValue();
        } else {
            authorAdapter.toJson(writer, customScalarAdapters, value.author);
        }

        writer.name("lastActivityDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastActivityDate);

        writer.name("commentsCount");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentsCount);

        writer.name("reactions");
        ObjectAdapter reactionsAdapter = new ObjectAdapter(ArticleReactionsAdapter.INSTANCE, false);
        if (value.reactions == null) {
            writer.nullValue();
            return;
        }
        reactionsAdapter.toJson(writer, customScalarAdapters, value.reactions);
    }
}
