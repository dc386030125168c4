package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

/**
 * Reads a profile object; KEYS order fixes which switch case fills which field.
 */
public abstract class ProfileJsonReader implements Adapter {
    /**
     * selectName returns an index into this list, so reordering or inserting keys shifts every
     * case in parseProfile.
     */
    public static final List<String> KEYS = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "active", "birthDate", "name", "gender", "imageUrl", "stageletterEmail", "bulletinEmail", "createDate", "updateDate"});

    /**
     * Loops until selectName gives an index outside 0 to 9, then builds the result. Only birthDate
     * is required; every other field may stay null. A repeated key keeps its last value.
     */
    public static BabyFragment parseProfile(JsonReader reader, CustomScalarAdapters cl) throws java.io.IOException {
        String str = null;
        Boolean bool = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        Boolean bool2 = null;
        Boolean bool3 = null;
        String str6 = null;
        String str7 = null;
        while (true) {
            switch (reader.selectName(KEYS)) {
                case 0:
                    str = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                case 1:
                    bool = Adapters.NullableBooleanAdapter.fromJson(reader, cl);
                    break;
                case 2:
                    // birthDate alone uses the non-null string adapter.
                    str2 = Adapters.StringAdapter.fromJson(reader, cl);
                    break;
                case 3:
                    str3 = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                case 4:
                    str4 = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                case 5:
                    str5 = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                case 6:
                    bool2 = Adapters.NullableBooleanAdapter.fromJson(reader, cl);
                    break;
                case 7:
                    bool3 = Adapters.NullableBooleanAdapter.fromJson(reader, cl);
                    break;
                case 8:
                    str6 = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                case 9:
                    str7 = Adapters.NullableStringAdapter.fromJson(reader, cl);
                    break;
                default:
                    // If missingField returns instead of throwing, throw null raises
                    // NullPointerException, so this path never builds a result.
                    if (str2 == null) {
                        ApolloAssertions.missingField(reader, "birthDate");
                        throw null;
                    }
                    return new BabyFragment(str, bool, str2, str3, str4, str5, bool2, bool3, str6, str7);
            }
        }
    }
}
