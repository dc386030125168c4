package unnamed;

import java.util.List;

public final class BooleanWrapperSerializer implements Processor2 {
    public static final BooleanWrapperSerializer INSTANCE = new BooleanWrapperSerializer();
    public static final List defaultList = kotlin.collections.d.c("");

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        BooleanWrapper booleanWrapper = (BooleanWrapper) obj;
        jsonWriter.name("");
        Adapters.BOOLEAN.dispatch(jsonWriter, customScalarAdapters, booleanWrapper.value);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        Boolean value = null;
        while (jsonReader2.selectName(defaultList) == 0) {
            value = (Boolean) Adapters.BOOLEAN.process(jsonReader2, customScalarAdapters);
        }
        if (value != null) {
            return new BooleanWrapper(value);
        }
        Processors.missingField(jsonReader2, "");
        throw null;
    }
}
