/*
 * Converts a Claim to and from Apollo JSON as a __typename string plus a LoyaltyRewardClaimArgs
 * fragment whose fields sit at the same object level. Writing emits __typename and then hands the
 * same writer to the fragment writer. Reading looks for __typename first, then rewinds and lets
 * the fragment reader parse the whole object again.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ModelTypenameAdapter implements Adapter {
    public static final List TYPENAME_FIELDS = kotlin.collections.CollectionsKt.listOf("__typename");
    public static final ModelTypenameAdapter INSTANCE = new ModelTypenameAdapter();

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        Claim models = (Claim) value;
        writer.getClass();
        customScalarAdapters.getClass();
        models.getClass();
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, models.typename);
        List responseNames = LoyaltyRewardClaimArgsAdapter.RESPONSE_NAMES;
        LoyaltyRewardClaimArgsAdapter.write(writer, customScalarAdapters, models.fragment);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String str = null;
        // Loops so that a leading __typename is consumed; the first other key, or the end of the
        // object, ends the scan.
        while (true) {
            int index = reader.selectName(TYPENAME_FIELDS);
            if (index == 0) {
                str = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // rewind returns the reader to the start of the object, so the fragment reader
                // sees every field, including __typename if it came first.
                reader.rewind();
                LoyaltyRewardClaimArgs loyaltyRewardClaimArgs = LoyaltyRewardClaimArgsAdapter.read(reader, customScalarAdapters);
                if (str != null) {
                    return new Claim(str, loyaltyRewardClaimArgs);
                }
                // A Claim cannot be built without __typename, so a missing one ends in an
                // exception instead of a null result.
                ApolloAssertions.missingField(reader, "__typename");
                throw null;
            }
        }
    }
}
