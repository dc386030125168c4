/*
 * Reads and writes a poll node as a JSON object that holds __typename and the poll data fields
 * together. read scans for __typename, rewinds, and then lets PollDataAdapter parse the whole
 * object. toJson writes the outer type name, then the inner poll's __typename, pollId and details
 * inline in the same object.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class PollAdapter implements Adapter
{
    public static final List TYPENAME_FIELD = kotlin.collections.CollectionsKt.listOf("__typename");

    public static PollNode read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException
    {
        reader.getClass();
        customScalarAdapters.getClass();
        String typeName = null;
        // Loops while the next name is __typename; if the name repeats, the last value read wins.
        while (reader.selectName(TYPENAME_FIELD) == 0)
        {
            typeName = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding sends the reader back to the object's start, so the poll data parse sees every
        // field.
        reader.rewind();
        PollData pollData = PollDataAdapter.read(reader, customScalarAdapters);
        if (typeName == null)
        {
            // A missing __typename fails the read here, after the poll data has already been
            // parsed.
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new PollNode(typeName, pollData);
    }

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PollNode pollNode) throws java.io.IOException
    {
        writer.getClass();
        customScalarAdapters.getClass();
        // Null writer, adapters or node throw NullPointerException before anything is written.
        pollNode.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, pollNode.typeName);
        List fieldNames = PollDataAdapter.FIELD_NAMES;
        PollData pollData = pollNode.pollData;
        writer.getClass();
        customScalarAdapters.getClass();
        pollData.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, pollData.typeName);
        writer.name("pollId");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, pollData.pollId);
        List sectionFieldNames = PollDetailsAdapter.FIELD_NAMES;
        // The details fields go into the same object, after pollId.
        PollDetailsAdapter.write(writer, customScalarAdapters, pollData.details);
    }
}
