package unnamed;

import java.util.List;

public final class TypenameAdapter5 implements Processor2 {
    public static final TypenameAdapter5 INSTANCE = new TypenameAdapter5();
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        ContentPage6 contentPage6 = (ContentPage6) obj;
        jsonWriter.name("__typename");
        Adapters.a.dispatch(jsonWriter, customScalarAdapters, contentPage6.typename);
        PageJsonAdapter.writePage(jsonWriter, customScalarAdapters, contentPage6.contentPageFeedFragment);
    }

    @Override
    public final Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        // Consumes every leading __typename field. selectName returns 0 only for that name, so the
        // loop stops at the first other field.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            str = (String) Adapters.a.process(jsonReader, customScalarAdapters);
        }
        // Rewinding lets readPage read the same object again from the start for the fragment
        // fields.
        jsonReader.rewind();
        ContentPageFeedItem contentPageFeedItem = PageJsonAdapter.readPage(jsonReader, customScalarAdapters);
        // __typename is required; when it is absent, missingField reports it and no object is
        // built.
        if (str != null) {
            return new ContentPage6(str, contentPageFeedItem);
        }
        AdListenerHolder.missingField(jsonReader, "__typename");
        throw null;
    }
}
