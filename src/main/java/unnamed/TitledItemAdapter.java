package unnamed;

import java.util.List;

/**
 * Writes and reads an entry made of a __typename plus an inlined category fragment.
 */
public final class TitledItemAdapter implements Processor2 {
    public static final TitledItemAdapter INSTANCE = new TitledItemAdapter();
    public static final List fieldNames = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(GraphJsonWriter writer, ScalarAdapterRegistry customScalarAdapters, Object o) {
        CollectionEntry value = (CollectionEntry) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        writer.name("__typename");
        ScalarAdapters.STRING.dispatch(writer, customScalarAdapters, value.typename);
        CategoryItem categoryItem = value.packFragment;
        // The fragment's id, title and sortOrder are written inline, in the same object as
        // __typename.
        List list = TitledSortOrder.FIELD_NAMES;
        writer.getClass();
        customScalarAdapters.getClass();
        // Writing requires the fragment to be present.
        categoryItem.getClass();
        writer.name("id");
        StringValueAdapter stringAdapter = ScalarAdapters.STRING;
        stringAdapter.dispatch(writer, customScalarAdapters, categoryItem.id);
        writer.name("title");
        stringAdapter.dispatch(writer, customScalarAdapters, categoryItem.title);
        writer.name("sortOrder");
        ScalarAdapters.INT.dispatch(writer, customScalarAdapters, categoryItem.sortOrder);
    }

    @Override
    public final Object process(GraphJsonReader reader, ScalarAdapterRegistry customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        // The last __typename value wins if the key repeats.
        while (reader.selectName(fieldNames) == 0) {
            str = (String) ScalarAdapters.STRING.process(reader, customScalarAdapters);
        }
        // Rewinds so the fragment parser reads the object from its start, after __typename was
        // scanned.
        reader.rewind();
        CategoryItem categoryItem = TitledSortOrder.parse(reader, customScalarAdapters);
        if (str != null) {
            return new CollectionEntry(str, categoryItem);
        }
        // A missing __typename is reported as an error, and no entry is returned.
        JsonUtils.missingField(reader, "__typename");
        throw null;
    }
}
