/*
 * Apollo adapter that maps a paged object with a required pageInfo object and a required edges
 * list to and from History. fromJson reads fields by selectName index and checks both only once no
 * further known field is selected. toJson writes pageInfo as one object followed by an array of
 * edge objects, through one shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

public final class PagedResponseAdapter implements Adapter {
    public static final PagedResponseAdapter INSTANCE;

    public static final List FIELD_NAMES;

    static {
        PagedResponseAdapter instance = new PagedResponseAdapter();
        INSTANCE = instance;
        // The order gives the selectName indices: 0 pageInfo, 1 edges.
        FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"pageInfo", "edges"});
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        PageInfo pageInfo = null;
        ArrayList edges = null;

        while (true) {
            int index = jsonReader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // The checks run only at the end, so field order in the JSON does not matter;
                    // a missing field is reported by name through missingField.
                    if (pageInfo == null) {
                        ApolloAssertions.missingField(jsonReader, "pageInfo");
                        throw null;
                    }
                    if (edges == null) {
                        ApolloAssertions.missingField(jsonReader, "edges");
                        throw null;
                    }
                    return new History(pageInfo, edges);
                }

                EdgeAdapter edgeAdapter = EdgeAdapter.INSTANCE;
                ObjectAdapter objectAdapter = new ObjectAdapter(edgeAdapter, false);
                jsonReader.beginArray();
                // A fresh list is created each time edges appears, so a repeated field replaces
                // the earlier elements.
                edges = new ArrayList<>();

                try {
                    while (jsonReader.hasNext()) {
                        edges.add(objectAdapter.fromJson(jsonReader, customScalarAdapters));
                    }

                    jsonReader.endArray();
                    continue;
                } catch (ApolloGraphQLException exception) {
                    while (jsonReader.hasNext()) {
                        jsonReader.skipValue();
                    }

                    jsonReader.endArray();
                    throw exception;
                }
            }

            PageInfoAdapter pageInfoAdapter = PageInfoAdapter.INSTANCE;
            pageInfo = (PageInfo) new ObjectAdapter(pageInfoAdapter, false).fromJson(jsonReader, customScalarAdapters);
        }
    }

    /**
     * Opens and closes each nested object itself instead of using ObjectAdapter. Edges keep their
     * iteration order, and an empty list yields [].
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        History history = (History) value;
        jsonWriter.name("pageInfo");
        Adapter pageInfoAdapter = PageInfoAdapter.INSTANCE;
        PageInfo pageInfo = history.getPageInfo();
        jsonWriter.beginObject();
        pageInfoAdapter.toJson(jsonWriter, customScalarAdapters, pageInfo);
        jsonWriter.endObject();
        jsonWriter.name("edges");
        Adapter edgeAdapter = EdgeAdapter.INSTANCE;
        Iterable edges = history.getEdges();
        jsonWriter.beginArray();

        for (Object edge : edges) {
            jsonWriter.beginObject();
            edgeAdapter.toJson(jsonWriter, customScalarAdapters, edge);
            jsonWriter.endObject();
        }

        jsonWriter.endArray();
    }
}
