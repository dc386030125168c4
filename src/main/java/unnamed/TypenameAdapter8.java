/*
 * Converts a PersonDataNode to and from JSON. The __typename field is read and written here, and
 * every other field is handled by PersonDataFragmentAdapter over the same JSON object. One shared
 * INSTANCE serves all callers.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypenameAdapter8 implements Adapter {
    public static final TypenameAdapter8 INSTANCE = new TypenameAdapter8();
    public static final List fieldNames = CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        PersonDataNode data = (PersonDataNode) value;
        writer.getClass();
        context.getClass();
        data.getClass();
        writer.name("__typename");
        StringJsonAdapter.INSTANCE.toJson(writer, context, data.typename);
        List fragmentFieldNames = PersonDataFragmentAdapter.fieldNames;
        PersonDataFragmentAdapter.write(writer, context, data.personData);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        reader.getClass();
        context.getClass();
        String typename = null;
        // selectName returns 0 each time the next name is __typename, so the loop keeps the last
        // value and stops at the first other field.
        while (reader.selectName(fieldNames) == 0) {
            typename = (String) StringJsonAdapter.INSTANCE.fromJson(reader, context);
        }
        // Rewinds so the fragment adapter rereads the object from its start, including fields this
        // loop passed over.
        reader.rewind();
        PersonDataFragment fragment = PersonDataFragmentAdapter.read(reader, context);
        // A missing __typename is reported through ApolloAssertions.missingField, so no
        // PersonDataNode is built without one.
        if (typename == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new PersonDataNode(typename, fragment);
    }
}
