/*
 * Writes and reads an article's JSON for the Apollo GraphQL client. toJson writes the article's
 * __typename and then the fields of its page object, flattened into the same JSON object. fromJson
 * reads __typename first, rewinds the reader, and then lets PageParser read the page fields from
 * that same object. A single shared INSTANCE is used, and ROOT_FIELDS lists the one field name
 * that fromJson looks for itself.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ArticleContentAdapter implements Adapter
{
    public static final ArticleContentAdapter INSTANCE;
    public static final List<String> ROOT_FIELDS;

    @Override
    public final void toJson(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) throws java.io.IOException {
        final ArticleContent value = (ArticleContent)o;
        // Each getClass call is a null check: a null writer, adapters object or value throws
        // NullPointerException before anything is written.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.typename);
        final List fieldNames = PageParser.FIELD_NAMES;
        final RelatedContentData page = value.content;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        page.getClass();
        jsonWriter.name("id");
        final Adapter idAdapter = Adapters.StringAdapter;
        // The next line writes the title value without writing a name of its own, so this helper
        // call is relied on to write the id and then the title name.
        ApolloAdapterHelpers.writeThenName(page.id, idAdapter, jsonWriter, customScalarAdapters, "title");
        final NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(jsonWriter, customScalarAdapters, page.title);
        jsonWriter.name("teaser");
        nullableString.toJson(jsonWriter, customScalarAdapters, page.teaser);
        jsonWriter.name("imgUrlMain");
        nullableString.toJson(jsonWriter, customScalarAdapters, page.imgUrlMain);
        jsonWriter.name("urlMappings");
        final UrlMappingAdapter mappingAdapter = UrlMappingAdapter.INSTANCE;
        // Each URL mapping is written as a nested object by UrlMappingAdapter, and the list
        // adapter wraps those objects in a JSON array.
        final Adapter objectAdapter = new ObjectAdapter(mappingAdapter, true);
        final Adapter listAdapter = new ListAdapter(objectAdapter);
        final List urlMappings = page.urlMappings;
        // A null list is written as JSON null rather than being passed to the list adapter.
        if (urlMappings == null) {
            jsonWriter.nullValue();
        }
        else {
            listAdapter.toJson(jsonWriter, customScalarAdapters, urlMappings);
        }
        jsonWriter.name("doNotTrack");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, page.doNotTrack);
        jsonWriter.name("pageType");
        // pageType must be non-null here, because its raw string is written directly and a null
        // would throw.
        jsonWriter.value(page.pageType.getRawValue());
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader2, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader2.getClass();
        customScalarAdapters.getClass();
        String s = null;
        // selectName returns 0 only for __typename, so the loop keeps the last typename it reads
        // and stops at the first other field or at the end of the object.
        while (jsonReader2.selectName(ArticleContentAdapter.ROOT_FIELDS) == 0) {
            s = (String)Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        // Rewinding lets PageParser read the page fields from the start of the same object,
        // including the ones the loop skipped over.
        jsonReader2.rewind();
        final RelatedContentData page = PageParser.parsePage(jsonReader2, customScalarAdapters);
        if (s != null) {
            return new ArticleContent(s, page);
        }
        // Reached only when no __typename was read; the throw null after the helper call means
        // this path never returns normally.
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }

    static {
        INSTANCE = new ArticleContentAdapter();
        ROOT_FIELDS = kotlin.collections.CollectionsKt.listOf("__typename");
    }
}
