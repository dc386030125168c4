/*
 * Converts a CreateChildRequest to and from Apollo JSON through its single "createChild" field.
 * The nested object goes to ChildDataAdapter through an ObjectAdapter, and an absent child is
 * written or read as an explicit JSON null. INSTANCE is one shared adapter with no instance state.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class CreateChildAdapter implements Adapter {
    public static final CreateChildAdapter INSTANCE = new CreateChildAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("createChild");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        CreateChildRequest createChildRequest = (CreateChildRequest) value;
        // The getClass calls act as null checks: a null argument throws NullPointerException
        // before anything is written.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        createChildRequest.getClass();
        jsonWriter.name("createChild");
        ChildDataAdapter childDataAdapter = ChildDataAdapter.INSTANCE;
        com.apollographql.apollo3.api.Adapter<String> adConfigHelper = Adapters.StringAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(childDataAdapter, true);
        CreateChildData createChild = createChildRequest.createChild;
        // A missing child is written as JSON null, so the field name already written always gets a
        // value.
        if (createChild == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, createChild);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        CreateChildData createChildData = null;
        // Only index 0, the "createChild" name, keeps the loop going, and any other result ends
        // it. If the field repeats, the last value wins; if it never appears, the request is built
        // with a null child.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ChildDataAdapter childDataAdapter = ChildDataAdapter.INSTANCE;
            com.apollographql.apollo3.api.Adapter<String> adConfigHelper = Adapters.StringAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(childDataAdapter, true);
            Object value;
            // A null token is consumed with nextNull so the reader moves past it and the field
            // decodes to null.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }
            createChildData = (CreateChildData) value;
        }
        return new CreateChildRequest(createChildData);
    }
}
