package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

/**
 * Apollo parsing of a baby profile object whose fields come in any order. parseProfile keeps one
 * local per key in KEYS and fills it as its name is read. When a name outside the list appears,
 * the loop ends and the profile is built. birthDate is the only required field and goes through
 * the non-null string adapter. All the other fields may be null or absent.
 */
public abstract class ProfileJsonReader implements Adapter {
    /**
     * Order matters: the index of each name is the case number parseProfile switches on.
     */
    public static final List<String> KEYS = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "active", "birthDate", "name", "gender", "imageUrl", "stageletterEmail", "bulletinEmail", "createDate", "updateDate"});

    public static BabyFragment parseProfile(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String id = null;
        Boolean active = null;
        String birthDate = null;
        String name = null;
        String gender = null;
        String imageUrl = null;
        Boolean stageletterEmail = null;
        Boolean bulletinEmail = null;
        String createDate = null;
        String updateDate = null;
        while (true) {
            // A repeated key overwrites the earlier value, so the last one read wins.
            switch (reader.selectName(KEYS)) {
                case 0:
                    id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    active = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // The non-null adapter is used here, so an explicit JSON null for birthDate
                    // does not give a null birth date.
                    birthDate = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    gender = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    stageletterEmail = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    bulletinEmail = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    createDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    updateDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // A profile without birthDate is reported as a missing field through the
                    // assertion helper instead of being built with a null.
                    if (birthDate == null) {
                        ApolloAssertions.missingField(reader, "birthDate");
                        throw null;
                    }
                    return new BabyFragment(id, active, birthDate, name, gender, imageUrl, stageletterEmail, bulletinEmail, createDate, updateDate);
            }
        }
    }
}
