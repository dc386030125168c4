package unnamed;

import java.util.List;

public final class WrapperSerializer implements Processor2 {

    public static final WrapperSerializer INSTANCE = new WrapperSerializer();
    public static final List DEFAULT_NAMES = kotlin.collections.d.c("");

    @Override
    public final Object process(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Boolean bl = null;
        while (reader.selectName(DEFAULT_NAMES) == 0) {
            bl = (Boolean) Adapters.BOOLEAN.process(reader, customScalarAdapters);
        }

        if (bl != null) {
            return new WrappedBoolean(bl.booleanValue());
        }
        AdListenerHolder.throwMissingValue(reader, "");
        throw null;
    }

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        WrappedBoolean wrappedBoolean = (WrappedBoolean) value;
        writer.name("");
        Adapters.BOOLEAN.dispatch(writer, customScalarAdapters, wrappedBoolean.value);
    }
}
