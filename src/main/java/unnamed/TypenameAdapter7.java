package unnamed;

import java.util.List;

public final class TypenameAdapter7 implements Processor2 {
    public static final TypenameAdapter7 INSTANCE = new TypenameAdapter7();
    public static final List RESPONSE_FIELDS = kotlin.collections.d.c("__typename");

    /**
     * Reads __typename and then rewinds, so the fragment adapter reads the same object again from
     * its start.
     */
    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String typename = null;
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            typename = (String) Adapters.STRING.process(reader, customScalarAdapters);
        }
        reader.rewind();
        // The fragment is parsed before the __typename check, so fragment errors surface first.
        PersonDataFragment personDataFragment = PersonDataFragmentAdapter.process(reader, customScalarAdapters);
        if (typename != null) {
            return new ExpertPage(typename, personDataFragment);
        }
        AdListenerHolder.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        ExpertPage expertPage = (ExpertPage) value;
        jsonWriter.name("__typename");
        Adapters.STRING.dispatch(jsonWriter, customScalarAdapters, expertPage.typename);
        PersonDataFragmentAdapter.write(jsonWriter, customScalarAdapters, expertPage.personDataFragment);
    }
}
