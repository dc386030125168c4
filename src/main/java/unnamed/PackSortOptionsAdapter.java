package unnamed;

import java.util.List;

public abstract class PackSortOptionsAdapter implements Processor2 {
    /**
     * A name's index here drives read: 0 is pack, 1 is sortOrder.
     */
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"pack", "sortOrder"});

    public static void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Fragment2 value) {
        writer.name("pack");
        ObjectAdapter r0 = new ObjectAdapter(PackItemAdapter.INSTANCE, true);
        JsonWriter jsonWriter = writer;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        PackItem obj = value.pack;
        // A null pack is written as an explicit JSON null.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            r0.dispatch(jsonWriter, customScalarAdapters2, obj);
        }
        writer.name("sortOrder");
        Adapters.INT_ADAPTER.dispatch(writer, customScalarAdapters, value.sortOrder);
    }

    public static Fragment2 read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        PackItem p = null;
        Integer sortOrder = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                // Any other name ends reading. sortOrder is required and pack is optional. A
                // repeated field keeps its last value.
                if (index != 1) {
                    if (sortOrder != null) {
                        return new Fragment2(p, sortOrder);
                    }
                    AdListenerHolder.missingProperty(reader, "sortOrder");
                    throw null;
                }
                // The previous sortOrder is overwritten if the field repeats.
                sortOrder = (Integer) Adapters.INT_ADAPTER.process(reader, customScalarAdapters);
            } else {
                ObjectAdapter packAdapter = new ObjectAdapter(PackItemAdapter.INSTANCE, true);
                Object obj;
                // a JSON null leaves the pack unset
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj = null;
                } else {
                    obj = packAdapter.process(reader, customScalarAdapters);
                }
                p = (PackItem) obj;
            }
        }
    }
}
