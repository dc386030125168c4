/*
 * Converts the PollContentPage fragment between Apollo JSON and PollContentPage. fromJson keeps
 * calling selectName and, by the returned index, fills title, body or the url mapping list; it
 * builds the page once a result outside 0 to 2 comes back. toJson writes the same three names in
 * that order. Neither method begins or ends the enclosing object, so the caller must open it
 * before and close it after. Each url mapping, by contrast, is its own object with its own name
 * list, handled inside readUrlMappings.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the PollContentPage fragment of the poll operations ("fragment PollContentPage on
 * ContentPageData { title body urlMappings { __typename ...UrlMapping } }", "fragment UrlMapping on
 * UrlMapping { incomingUrl }") field by field, inside the object its callers opened (the content
 * page adapters call it after reading __typename).
 */
public final class PollContentPageAdapter {
    /**
     * The switch in fromJson depends on this order: title is 0, body 1, urlMappings 2.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("title", "body", "urlMappings");

    /**
     * Indexes 0 and 1 match the cases of the mapping loop in readUrlMappings.
     */
    private static final List MAPPING_FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename", "incomingUrl");

    private PollContentPageAdapter() {
    }

    public static PollContentPage fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String title = null;
        String body = null;
        List<UrlMapping> urlMappings = null;
        while (true) {
            // A repeated field keeps its last value, and an absent one stays null, which
            // PollContentPage receives unchecked.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    body = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    urlMappings = readUrlMappings(reader, customScalarAdapters);
                    break;
                default:
                    return new PollContentPage(title, body, urlMappings);
            }
        }
    }

    /** A null list stays null; each mapping is an object, or null. */
    private static List<UrlMapping> readUrlMappings(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // A JSON null is consumed here, so the list is null rather than empty and beginArray is
        // never reached.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return null;
        }
        ArrayList<UrlMapping> mappings = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Null elements are kept in place, so the list has one entry per JSON element, in the
            // same order.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                mappings.add(null);
                continue;
            }
            // Unlike the page object, each mapping object is opened and closed here.
            reader.beginObject();
            String typename = null;
            String incomingUrl = null;
            boolean reading = true;
            while (reading) {
                switch (reader.selectName(MAPPING_FIELD_NAMES)) {
                    case 0:
                        typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        incomingUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        reading = false;
                }
            }
            reader.endObject();
            // Both checks run after endObject, so the two fields may appear in either order.
            if (typename == null) {
                ApolloAssertions.missingField(reader, "__typename");
            }
            if (incomingUrl == null) {
                ApolloAssertions.missingField(reader, "incomingUrl");
            }
            mappings.add(new UrlMapping(typename, new UrlMappingDetails(incomingUrl)));
        }
        reader.endArray();
        return mappings;
    }

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PollContentPage value) throws java.io.IOException {
        writer.name("title");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getTitle());
        writer.name("body");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getBody());
        writer.name("urlMappings");
        List<UrlMapping> urlMappings = value.getUrlMappings();
        // Returning early skips nothing, because urlMappings is the last field written.
        if (urlMappings == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        for (UrlMapping mapping : urlMappings) {
            if (mapping == null) {
                writer.nullValue();
                continue;
            }
            writer.beginObject();
            // Field order follows the fragment, with __typename before incomingUrl, and
            // incomingUrl comes back out of the UrlMappingDetails that fromJson wrapped it in.
            writer.name("__typename");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, mapping.get__typename());
            writer.name("incomingUrl");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, mapping.getUrlMapping().getUrl());
            writer.endObject();
        }
        writer.endArray();
    }
}
