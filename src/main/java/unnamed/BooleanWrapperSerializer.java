/*
 * Converts a BooleanWrapper to and from a JSON object with one boolean field, using Apollo's
 * BooleanAdapter for the value. The field name is the sole entry of defaultList, and both
 * directions use it.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class BooleanWrapperSerializer implements Adapter {
    public static final BooleanWrapperSerializer INSTANCE = new BooleanWrapperSerializer();
    public static final List defaultList = kotlin.collections.CollectionsKt.listOf("");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        BooleanWrapper booleanWrapper = (BooleanWrapper) obj;
        jsonWriter.name("");
        Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, booleanWrapper.value);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Boolean value = null;
        // selectName returns 0 only while the next name matches defaultList's entry, so a repeated
        // field overwrites the earlier value and the last one wins. A null afterwards means the
        // field never appeared, and it is reported through ApolloAssertions.missingField.
        while (jsonReader2.selectName(defaultList) == 0) {
            value = (Boolean) Adapters.BooleanAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        if (value != null) {
            return new BooleanWrapper(value);
        }
        ApolloAssertions.missingField(jsonReader2, "");
        throw null;
    }
}
