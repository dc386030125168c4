package unnamed;

import java.util.List;

/**
 * Writes and reads a FeedPack as __typename plus the fragment's fields in the same object.
 */
public final class TypenameAdapter implements Processor2
{
    public static final TypenameAdapter INSTANCE = new TypenameAdapter();
    public static final List TYPENAME_FIELD = kotlin.collections.d.c("__typename");

    @Override
    public final void dispatch(GraphqlJsonWriter writer, ScalarAdapterSet customScalarAdapters, Object value)
    {
        FeedPack feedPack = (FeedPack) value;
        writer.getClass();
        customScalarAdapters.getClass();
        feedPack.getClass();
        writer.name("__typename");
        BuiltInAdapters.STRING.dispatch(writer, customScalarAdapters, feedPack.typeName);
        List fieldNames = PackSortOptionsAdapter.FIELD_NAMES;
        PackSortOptionsAdapter.write(writer, customScalarAdapters, feedPack.fragment);
    }

    @Override
    public final Object process(JsonReader2 reader, ScalarAdapterSet customScalarAdapters)
    {
        reader.getClass();
        customScalarAdapters.getClass();
        String typeName = null;
        // Reads only __typename. Stops at the first other field.
        while (reader.selectName(TYPENAME_FIELD) == 0)
        {
            typeName = (String) BuiltInAdapters.STRING.process(reader, customScalarAdapters);
        }
        // Rewinds so the fragment reader sees the whole object again, including __typename.
        reader.rewind();
        Fragment2 fragment = PackSortOptionsAdapter.read(reader, customScalarAdapters);
        // A missing __typename is reported only after the fragment has been read.
        if (typeName == null)
        {
            AdListenerHolder.throwMissingField(reader, "__typename");
            throw null;
        }
        return new FeedPack(typeName, fragment);
    }
}
