package unnamed;

import java.util.List;

public final class PageInfoAdapter2 implements JsonAdapter {
    public static final PageInfoAdapter2 INSTANCE = new PageInfoAdapter2();

    /**
     * selectName returns an index into this list, so 0 must stay endCursor and 1 must stay
     * hasNextPage.
     */
    public static final List FIELD_NAMES;

    static {
        List names = kotlin.collections.e.i(new String[]{"endCursor", "hasNextPage"});
        FIELD_NAMES = names;
    }

    @Override
    public final Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        Boolean bool = null;
        // The loop runs until selectName returns any index other than 0 or 1.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                // endCursor is nullable and stays null when absent.
                str = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                if (index != 1) {
                    break;
                }
                bool = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // hasNextPage is required. Without it missingField is called, and the throw is reached
        // only if that call returns.
        if (bool != null) {
            return new PageInfo2(str, bool);
        }
        JsonUtils.missingField(reader, "hasNextPage");

        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        PageInfo2 pageInfo = (PageInfo2) value;
        writer.getClass();
        customScalarAdapters.getClass();
        pageInfo.getClass();
        // Both fields are always written, and endCursor is written even when it is null.
        writer.name("endCursor");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, pageInfo.endCursor);
        writer.name("hasNextPage");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, pageInfo.hasNextPage);
    }
}
