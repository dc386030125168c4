/*
 * Reads and writes ReadMore2, pairing a required __typename with an AfcReadMore fragment whose
 * fields share the same JSON object. ReadMoreFragmentAdapter handles the fragment in both
 * directions.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ReadMoreAdapter implements Adapter {
    public static final ReadMoreAdapter INSTANCE;
    public static final List KEYS;

    static {
        final ReadMoreAdapter afcArticleDetailsFragment_DependentFacilityAdapter;
        afcArticleDetailsFragment_DependentFacilityAdapter = new ReadMoreAdapter();
        INSTANCE = afcArticleDetailsFragment_DependentFacilityAdapter;
        KEYS = kotlin.collections.CollectionsKt.listOf("__typename");
    }

    @Override
    public void toJson(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) throws java.io.IOException {
        final ReadMore2 value = (ReadMore2)o;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.get__typename());
        List fields = ReadMoreFragmentAdapter.FIELDS;
        // Fragment fields follow __typename inside the object being written, not nested under a
        // key.
        ReadMoreFragmentAdapter.toJson(jsonWriter, customScalarAdapters, value.getAfcReadMoreFragment());
    }

    @Override
    public Object fromJson(final JsonReader jsonReader2, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String processString = null;
        // Only __typename is read on this pass; the loop stops as soon as selectName returns
        // anything but 0.
        while (jsonReader2.selectName(ReadMoreAdapter.KEYS) == 0) {
            processString = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
        }
        // Going back to the object's start lets ReadMoreFragmentAdapter read the whole object
        // itself, including keys the first pass did not use.
        jsonReader2.rewind();
        final AfcReadMore readMore = ReadMoreFragmentAdapter.fromJson(jsonReader2, customScalarAdapters);
        // A missing __typename fails only after the fragment has been read; when it is present,
        // both parts form the result.
        if (processString != null) {
            return new ReadMore2(processString, readMore);
        }
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }
}
