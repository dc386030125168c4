package unnamed;

import java.util.List;

public abstract class PollAdapter implements Processor2
{
    public static final List TYPENAME_FIELD = kotlin.collections.d.c("__typename");

    /**
     * Same read sequence as TypenameAdapter: take __typename, rewind, then read PollData over the
     * whole object.
     */
    public static PollNode read(JsonReader2 reader, ScalarAdapterSet customScalarAdapters)
    {
        reader.getClass();
        customScalarAdapters.getClass();
        String typeName = null;
        while (reader.selectName(TYPENAME_FIELD) == 0)
        {
            typeName = (String) BuiltInAdapters.STRING.process(reader, customScalarAdapters);
        }
        reader.rewind();
        PollData pollData = PollDataAdapter.read(reader, customScalarAdapters);
        if (typeName == null)
        {
            AdListenerHolder.throwMissingField(reader, "__typename");
            throw null;
        }
        return new PollNode(typeName, pollData);
    }

    /**
     * The PollData fields are written inline into the same object as the node's __typename, not as
     * a nested object.
     */
    public static void write(GraphqlJsonWriter writer, ScalarAdapterSet customScalarAdapters, PollNode pollNode)
    {
        writer.getClass();
        customScalarAdapters.getClass();
        pollNode.getClass();
        writer.name("__typename");
        BuiltInAdapters.STRING.dispatch(writer, customScalarAdapters, pollNode.typeName);
        List fieldNames = PollDataAdapter.FIELD_NAMES;
        PollData pollData = pollNode.pollData;
        writer.getClass();
        customScalarAdapters.getClass();
        pollData.getClass();
        writer.name("__typename");
        BuiltInAdapters.STRING.dispatch(writer, customScalarAdapters, pollData.typeName);
        // pollId may be null and is written as JSON null.
        writer.name("pollId");
        BuiltInAdapters.NULLABLE_STRING.dispatch(writer, customScalarAdapters, pollData.pollId);
        List sectionFieldNames = PollDetailsAdapter.FIELD_NAMES;
        PollDetailsAdapter.write(writer, customScalarAdapters, pollData.details);
    }
}
