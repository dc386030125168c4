package unnamed;

import java.util.List;

public final class TypenameAdapter2 implements Processor2 {
    public static final TypenameAdapter2 INSTANCE = new TypenameAdapter2();
    public static final List FIELD_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String typename = null;
        JsonReader2 jsonReader2 = reader;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        // Reads consecutive __typename entries and stops at the first other name. With duplicates,
        // the last value wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = (String) Adapters.STRING_ADAPTER.process(jsonReader2, customScalarAdapters2);
        }
        reader.endObject();
        GroupFragment groupFragment = GroupFragmentAdapter.read(jsonReader2, customScalarAdapters2);
        // A missing __typename fails through missingProperty. The throw is reached only if that
        // call returns.
        if (typename != null) {
            return new ItemGroup(typename, groupFragment);
        }
        AdListenerHolder.missingProperty(reader, "__typename");
        throw null;
    }

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        ItemGroup item = (ItemGroup) value;
        JsonWriter jsonWriter = writer;
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        // Writes __typename before the fragment's own fields.
        writer.name("__typename");
        Adapters.STRING_ADAPTER.dispatch(jsonWriter, customScalarAdapters2, item.typename);
        GroupFragmentAdapter.write(jsonWriter, customScalarAdapters2, item.groupFragment);
    }
}
