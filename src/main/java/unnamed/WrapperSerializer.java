/*
 * A GraphQL adapter that converts between a one-field JSON object holding a boolean and
 * WrappedBoolean.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class WrapperSerializer implements Adapter {

    public static final WrapperSerializer INSTANCE = new WrapperSerializer();
    public static final List DEFAULT_NAMES = kotlin.collections.CollectionsKt.listOf("");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Boolean bl = null;
        // selectName returns 0 only for the single name in DEFAULT_NAMES. Each match reads a
        // boolean, so the last value read wins, and any other result ends the loop.
        while (reader.selectName(DEFAULT_NAMES) == 0) {
            bl = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
        }

        // If the field never appeared, missingField reports it against the reader.
        if (bl != null) {
            return new WrappedBoolean(bl.booleanValue());
        }
        ApolloAssertions.missingField(reader, "");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        WrappedBoolean wrappedBoolean = (WrappedBoolean) value;
        writer.name("");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, wrappedBoolean.value);
    }
}
