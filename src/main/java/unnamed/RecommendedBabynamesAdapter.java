/*
 * Reads and writes the recommendedBabynames response for an Apollo operation, which has a single
 * field whose object is handled by RecommendedBabynamesItemAdapter wrapped in an ObjectAdapter.
 * fromJson reads the field into a local and builds a RecommendedBabynamesResponse, and toJson does
 * the reverse by writing the name and then the item or null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecommendedBabynamesAdapter implements Adapter {
    public static final RecommendedBabynamesAdapter INSTANCE = new RecommendedBabynamesAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("recommendedBabynames");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Null arguments fail here with NullPointerException before any reading starts.
        reader.getClass();
        customScalarAdapters.getClass();
        RecommendedBabynames recommendedBabynames = null;
        // Index 0 is the only known name, so the loop exits when selectName gives anything else;
        // if the key repeats, only its last value is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedBabynamesItemAdapter.INSTANCE, false);
            Object value;
            // A JSON null is read as a null field
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }
            recommendedBabynames = (RecommendedBabynames) value;
        }
        // Without the field in the JSON, recommendedBabynames stays null.
        return new RecommendedBabynamesResponse(recommendedBabynames);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        RecommendedBabynamesResponse recommendedBabynamesResponse = (RecommendedBabynamesResponse) value;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        recommendedBabynamesResponse.getClass();
        jsonWriter.name("recommendedBabynames");
        ObjectAdapter objectAdapter = new ObjectAdapter(RecommendedBabynamesItemAdapter.INSTANCE, false);
        RecommendedBabynames recommendedBabynames = recommendedBabynamesResponse.recommendedBabynames;
        // A null field is written as JSON null after its name, matching the null branch in
        // fromJson.
        if (recommendedBabynames == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, customScalarAdapters, recommendedBabynames);
    }
}
