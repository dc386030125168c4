package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Apollo adapter for an object with two nullable fields, female and male, each an object with its
 * own adapter. toJson writes both names and writes JSON null when a field is absent. fromJson
 * reads names until one is not in the list, then builds the result from whatever it has read.
 */
public final class GenderAdapter implements Adapter {
    public static final GenderAdapter INSTANCE = new GenderAdapter();
    /**
     * The list order gives the indexes fromJson switches on: 0 is female, 1 is male.
     */
    public static final List<String> GENDER_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"female", "male"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        RecentPopularity value = (RecentPopularity) obj;
        jsonWriter.name("female");
        FemaleFieldAdapter femaleAdapter = FemaleFieldAdapter.INSTANCE;
        Adapter textAdapter = Adapters.StringAdapter;
        Adapter femaleObjectAdapter = new ObjectAdapter(femaleAdapter, true);
        Female female = value.female;
        // A missing female still writes its name followed by null, so the output always has both
        // keys.
        if (female == null) {
            jsonWriter.nullValue();
        } else {
            femaleObjectAdapter.toJson(jsonWriter, customScalarAdapters, female);
        }
        jsonWriter.name("male");
        TypenameObjectAdapter3 maleAdapter = TypenameObjectAdapter3.INSTANCE;
        Adapter maleObjectAdapter = new ObjectAdapter(maleAdapter, true);
        Male male = value.male;
        if (male == null) {
            jsonWriter.nullValue();
            return;
        }
        maleObjectAdapter.toJson(jsonWriter, customScalarAdapters, male);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Female female = null;
        Male male = null;
        while (true) {
            // Any index other than 0 or 1 ends the loop; a field never read stays null in the
            // result.
            int index = reader.selectName(GENDER_NAMES);
            if (index == 0) {
                FemaleFieldAdapter femaleAdapter = FemaleFieldAdapter.INSTANCE;
                Adapter textAdapter = Adapters.StringAdapter;
                Adapter objectAdapter = new ObjectAdapter(femaleAdapter, true);
                Object result;
                // An explicit JSON null is consumed here rather than passed to the object adapter;
                // the result is a null field.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    result = null;
                } else {
                    result = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                // If a name repeats, the later value replaces the earlier one.
                female = (Female) result;
            } else if (index != 1) {
                return new RecentPopularity(female, male);
            } else {
                TypenameObjectAdapter3 maleAdapter = TypenameObjectAdapter3.INSTANCE;
                Adapter textAdapter = Adapters.StringAdapter;
                Adapter objectAdapter = new ObjectAdapter(maleAdapter, true);
                Object result;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    result = null;
                } else {
                    result = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                male = (Male) result;
            }
        }
    }
}
