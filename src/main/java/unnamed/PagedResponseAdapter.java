package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

public final class PagedResponseAdapter implements JsonAdapter {
    public static final PagedResponseAdapter INSTANCE;

    /**
     * This order fixes the selectName indices: 0 pageInfo, 1 edges.
     */
    public static final List FIELD_NAMES;

    static {
        PagedResponseAdapter instance = new PagedResponseAdapter();
        INSTANCE = instance;
        FIELD_NAMES = kotlin.collections.e.i(new String[]{"pageInfo", "edges"});
    }

    /**
     * Reads until selectName returns an index other than 0 or 1. Both fields are required; a
     * missing one is reported through AdapterErrors.missingField.
     */
    @Override
    public final Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
        PageInfo pageInfo = null;
        ArrayList edges = null;

        while (true) {
            int index = jsonReader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (pageInfo == null) {
                        AdapterErrors.missingField(jsonReader, "pageInfo");
                        throw null;
                    }
                    if (edges == null) {
                        AdapterErrors.missingField(jsonReader, "edges");
                        throw null;
                    }
                    return new History(pageInfo, edges);
                }

                EdgeAdapter edgeAdapter = EdgeAdapter.INSTANCE;
                AdConfigHelper adapters = Adapters.config;
                ObjectAdapter objectAdapter = new ObjectAdapter(edgeAdapter, false);
                jsonReader.beginArray();
                edges = new ArrayList<>();

                // On ApolloGraphQLException, the remaining elements are skipped and the array is
                // closed before rethrowing. The reader then sits after the array, and the partial
                // edges are dropped.
                try {
                    while (jsonReader.hasNext()) {
                        edges.add(objectAdapter.process(jsonReader, customScalarAdapters));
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
            AdConfigHelper adapters = Adapters.config;
            pageInfo = (PageInfo) new ObjectAdapter(pageInfoAdapter, false).process(jsonReader, customScalarAdapters);
        }
    }

    /**
     * Each value is wrapped in beginObject and endObject around the inner adapter. Edges are
     * written in list order.
     */
    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        History history = (History) value;
        jsonWriter.name("pageInfo");
        JsonAdapter pageInfoAdapter = PageInfoAdapter.INSTANCE;
        AdConfigHelper adapters = Adapters.config;
        PageInfo pageInfo = history.pageInfo;
        jsonWriter.beginObject();
        pageInfoAdapter.dispatch(jsonWriter, customScalarAdapters, pageInfo);
        jsonWriter.endObject();
        jsonWriter.name("edges");
        JsonAdapter edgeAdapter = EdgeAdapter.INSTANCE;
        Iterable edges = history.edges;
        jsonWriter.beginArray();

        for (Object edge : edges) {
            jsonWriter.beginObject();
            edgeAdapter.dispatch(jsonWriter, customScalarAdapters, edge);
            jsonWriter.endObject();
        }

        jsonWriter.endArray();
    }
}
