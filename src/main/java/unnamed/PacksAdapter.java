package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

public final class PacksAdapter implements Processor2 {

    public static final PacksAdapter INSTANCE;

    public static final List RESPONSE_NAMES;

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        AfcHomeFeed afcHomeFeed = (AfcHomeFeed) obj;
        writer.name("packs");
        Processor2 packAdapter = PackItemAdapter.INSTANCE;
        AdConfigHelper adConfigHelper = AdapterDefaults.HELPER;
        Iterable packs = afcHomeFeed.packs;
        writer.beginArray();
        for (Object pack : packs) {
            // Writers other than the map writer get each item buffered first.
            if (!(writer instanceof BufferedMapWriter)) {
                BufferedMapWriter bufferedWriter = new BufferedMapWriter();
                bufferedWriter.beginObject();
                packAdapter.dispatch(bufferedWriter, customScalarAdapters, pack);
                bufferedWriter.endObject();
                Object root = bufferedWriter.root();
                // Fails with NullPointerException if the buffer produced no root.
                root.getClass();
                JsonValues.writeAny(writer, root);
                continue;
            }
            writer.beginObject();
            packAdapter.dispatch(writer, customScalarAdapters, pack);
            writer.endObject();
        }
        writer.endArray();
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        ArrayList list = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            PackItemAdapter packAdapter = PackItemAdapter.INSTANCE;
            AdConfigHelper adConfigHelper = AdapterDefaults.HELPER;
            ObjectAdapter objectAdapter = new ObjectAdapter(packAdapter, true);

            reader.beginArray();
            list = new ArrayList();

            try {
                while (reader.hasNext()) {
                    list.add(objectAdapter.process(reader, customScalarAdapters));
                }
                reader.endArray();
            } catch (ApolloGraphQLException e) {
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                throw e;
            }
        }

        // A response without "packs" is reported as a missing field.
        if (list == null) {
            MissingFieldErrors.missingField(reader, "packs");
            throw null;
        }
        return new AfcHomeFeed(list);
    }

    static {
        // RESPONSE_NAMES is set before INSTANCE so the adapter never sees it null.
        RESPONSE_NAMES = kotlin.collections.d.c("packs");
        INSTANCE = new PacksAdapter();
    }
}
