/*
 * Converts SubmitButtonData to and from JSON. Writing emits __typename through the string adapter,
 * then lets ConsentTypeAdapter add the consent fields to the same object. Reading collects
 * __typename, rewinds, and passes the whole object to ConsentTypeAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAdapter3 implements Adapter {
    public static final TypenameAdapter3 INSTANCE = new TypenameAdapter3();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        SubmitButtonData submitButtonData = (SubmitButtonData) obj;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, submitButtonData.typename);
        List fieldNames = ConsentTypeAdapter.FIELD_NAMES;
        ConsentTypeAdapter.write(jsonWriter, customScalarAdapters, submitButtonData.consentComponentData);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        // If __typename repeats, the last value wins; the loop stops at the first other name.
        while (jsonReader2.selectName(RESPONSE_NAMES) == 0) {
            str = (String) Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        // The consent fields are read again from the start of the object.
        jsonReader2.rewind();
        ConsentComponentData read = ConsentTypeAdapter.read(jsonReader2, customScalarAdapters);
        // The consent data is read before this check, so a missing __typename is reported through
        // missingField only after that read.
        if (str != null) {
            return new SubmitButtonData(str, read);
        }
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }
}
