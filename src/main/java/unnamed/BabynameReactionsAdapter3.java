/*
 * Apollo adapter for a response object with one field, babynameReactions, whose nested object is
 * read and written through BabynameReactionsAdapter2 wrapped in an ObjectAdapter. fromJson
 * collects that field and wraps it in a BabynameReactionsResponse, and toJson writes the field
 * name followed by either the nested object or JSON null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BabynameReactionsAdapter3 implements Adapter {
    public static final BabynameReactionsAdapter3 INSTANCE = new BabynameReactionsAdapter3();
    public static final List FIELD_NAMES = CollectionsKt.listOf("babynameReactions");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // These getClass calls throw NullPointerException on a null reader or a null adapters
        // argument.
        reader.getClass();
        customScalarAdapters.getClass();
        BabynameReactions2 babynameReactions2 = null;
        // Runs while selectName matches index 0; any other result ends the loop, and a repeated
        // field overwrites the earlier value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(BabynameReactionsAdapter2.INSTANCE, false);
            Object value;
            // A JSON null is read as a null field
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }
            babynameReactions2 = (BabynameReactions2) value;
        }
        // A response in which the field never appeared holds null.
        return new BabynameReactionsResponse(babynameReactions2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        BabynameReactionsResponse babynameReactionsResponse = (BabynameReactionsResponse) value;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        babynameReactionsResponse.getClass();
        jsonWriter.name("babynameReactions");
        ObjectAdapter objectAdapter = new ObjectAdapter(BabynameReactionsAdapter2.INSTANCE, false);
        BabynameReactions2 babynameReactions = babynameReactionsResponse.babynameReactions;
        // Writes an explicit null so that the key stays present and reads back as null.
        if (babynameReactions == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, babynameReactions);
    }
}
