/*
 * Reads and writes a BabbleUserGameStats value: its __typename plus a fragment whose fields sit in
 * the same JSON object. fromJson makes two passes over that object, the second after a rewind, and
 * toJson writes both parts into one object the caller has opened.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ResultAdapter implements Adapter {
    public static final ResultAdapter INSTANCE = new ResultAdapter();
    public static final List TYPENAME_FIELDS = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Objects.requireNonNull(reader);
        Objects.requireNonNull(customScalarAdapters);

        String typename = null;

        // Loops while selectName returns 0, so a repeated __typename leaves the last value read.
        while (reader.selectName(TYPENAME_FIELDS) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // rewind takes the reader back to the start of the object so the fragment adapter sees
        // every field, __typename included; the reader must support rewinding.
        reader.rewind();
        BabbleUserGameStatsFragment fragment = StreakStatsAdapter.fromJson(reader, customScalarAdapters);
        // The typename check comes after the fragment read, so the fragment is parsed even when
        // __typename is absent.
        if (typename == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }

        return new BabbleUserGameStats(typename, fragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) throws java.io.IOException {
        BabbleUserGameStats value = (BabbleUserGameStats) o;
        Objects.requireNonNull(writer);
        Objects.requireNonNull(customScalarAdapters);
        Objects.requireNonNull(value);

        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.get__typename());
        StreakStatsAdapter.toJson(writer, customScalarAdapters, value.getBabbleUserGameStatsFragment());
    }
}
