/*
 * Apollo adapter for ExpertPage. fromJson first reads __typename, rewinds, and then reads the same
 * object again with PersonDataFragmentAdapter. toJson writes __typename followed by the fragment's
 * fields.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class TypenameAdapter7 implements Adapter {
    public static final TypenameAdapter7 INSTANCE = new TypenameAdapter7();
    public static final List RESPONSE_FIELDS = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String typename = null;
        // The loop stops at the first name that is not __typename, so only a leading __typename is
        // read in this pass.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding returns to the start of the object, so the fragment adapter sees every field,
        // the ones skipped above included.
        reader.rewind();
        PersonDataFragment personDataFragment = PersonDataFragmentAdapter.fromJson(reader, customScalarAdapters);
        // The typename check comes after the fragment is parsed, so errors from the fragment
        // surface first.
        if (typename != null) {
            return new ExpertPage(typename, personDataFragment);
        }
        ApolloAssertions.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        ExpertPage expertPage = (ExpertPage) value;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, expertPage.typename);
        PersonDataFragmentAdapter.write(jsonWriter, customScalarAdapters, expertPage.personDataFragment);
    }
}
