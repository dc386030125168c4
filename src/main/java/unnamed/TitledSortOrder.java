package unnamed;

import java.util.List;

public abstract class TitledSortOrder implements JsonAdapter {
    public static final List FIELD_NAMES;

    public static CategoryItem parse(JsonReader2 reader, AdapterContext customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String value = null;
        String title = null;
        Integer sortOrder = null;
        while (true) {
            final int fieldIndex = reader.selectName(FIELD_NAMES);
            if (fieldIndex == 0) {
                StringAdapter stringAdapter = Adapters.stringAdapter;
                value = (String) stringAdapter.process(reader, customScalarAdapters);
            } else if (fieldIndex == 1) {
                StringAdapter stringAdapter2 = Adapters.stringAdapter;
                title = (String) stringAdapter2.process(reader, customScalarAdapters);
            } else if (fieldIndex != 2) {
                if (value == null) {
                    JsonUtils.missingField(reader, "");
                    throw null;
                }
                if (title == null) {
                    JsonUtils.missingField(reader, "title");
                    throw null;
                }
                if (sortOrder != null) {
                    return new CategoryItem(value, title, sortOrder);
                }
                JsonUtils.missingField(reader, "sortOrder");
                throw null;
            } else {
                IntAdapter intAdapter = Adapters.intAdapter;
                sortOrder = (Integer) intAdapter.process(reader, customScalarAdapters);
            }
        }
    }

    static {
        final List fieldNames = kotlin.collections.e.i(new String[]{"", "title", "sortOrder"});
        FIELD_NAMES = fieldNames;
    }
}
