package unnamed;

import java.util.List;

public final class TypenameAwareAdapter implements JsonAdapter {

    public static final TypenameAwareAdapter INSTANCE = new TypenameAwareAdapter();

    public static final List TYPENAME_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String typename = null;
        // Fields are read until the first one that is not __typename. Its value is skipped and the
        // page is read from the fields that follow.
        while (true) {
            // 0 means __typename. Any other result, including an unknown name, ends the loop.
            switch (reader.selectName(TYPENAME_NAMES)) {
                case 0:
                    typename = (String) Adapters.STRING_ADAPTER.process(reader, customScalarAdapters);
                    break;
                default:
                    reader.skipValue();
                    final ContentPageData page = PageDataCodec.readPage(reader, customScalarAdapters);
                    if (typename != null) {
                        return new TypenamePage(typename, page);
                    } else {
                        // A missing __typename fails here instead of building a page.
                        JsonUtils.missingField(reader, "__typename");
                        throw null;
                    }
            }
        }
    }

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        final TypenamePage value = (TypenamePage) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();

        // __typename is written first, then the page fields, matching the order read expects.
        writer.name("__typename");
        Adapters.STRING_ADAPTER.dispatch(writer, customScalarAdapters, value.typename);

        final List pageFieldNames = PageDataCodec.pageFieldNames;
        PageDataCodec.writePage(writer, customScalarAdapters, value.page);
    }
}
