package unnamed;

import java.util.List;

public final class ReadMoreAdapter implements Processor2 {
    public static final ReadMoreAdapter INSTANCE;
    public static final List KEYS;

    static {
        final ReadMoreAdapter afcArticleDetailsFragment_DependentFacilityAdapter;
        afcArticleDetailsFragment_DependentFacilityAdapter = new ReadMoreAdapter();
        INSTANCE = afcArticleDetailsFragment_DependentFacilityAdapter;
        KEYS = kotlin.collections.d.c("__typename");
    }

    @Override
    public void dispatch(final JsonOutputWriter jsonWriter, final ScalarAdapters customScalarAdapters, final Object o) {
        final ReadMore2 value = (ReadMore2)o;
        jsonWriter.name("__typename");
        BuiltInAdapters.STRING.dispatch(jsonWriter, customScalarAdapters, value.typename);
        List fields = ReadMoreFragmentAdapter.FIELDS;
        ReadMoreFragmentAdapter.toJson(jsonWriter, customScalarAdapters, value.afcReadMoreFragment);
    }

    @Override
    public Object process(final JsonReader2 jsonReader2, final ScalarAdapters customScalarAdapters) {
        String processString = null;
        while (jsonReader2.selectName(ReadMoreAdapter.KEYS) == 0) {
            processString = (String) BuiltInAdapters.STRING.process(jsonReader2, customScalarAdapters);
        }
        jsonReader2.rewind();
        final AfcReadMore readMore = ReadMoreFragmentAdapter.fromJson(jsonReader2, customScalarAdapters);
        if (processString != null) {
            return new ReadMore2(processString, readMore);
        }
        AdListenerHolder.missingField(jsonReader2, "__typename");
        throw null;
    }
}
