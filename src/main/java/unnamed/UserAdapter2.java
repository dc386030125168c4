/*
 * Reads and writes a BabyInfoFragment as the ten nullable fields listed in FIELD_NAMES, inside a
 * JSON object the caller opens and closes. parse loops on selectName, storing each matched value
 * in a local by its index, and builds the fragment once no listed name matches; toJson writes the
 * same ten names in the same order through the nullable string and boolean adapters.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class UserAdapter2 implements Adapter {
    /**
     * The position of each name is its case number in parse, so reordering or inserting a name
     * here needs the switch changed to match.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "active", "birthDate", "name", "gender", "imageUrl", "stageletterEmail", "bulletinEmail", "createDate", "updateDate"});

    public static BabyInfoFragment parse(JsonReader jsonreader2, CustomScalarAdapters customscalaradapters2) throws java.io.IOException {
        // Every local starts null, so a field the JSON omits, or sends as null, ends up null in
        // the fragment.
        String babyId = null;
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
            // For input {"name":"A","id":"x"} selectName gives 3 then 0, so name is "A" and babyId
            // is "x", and the next result outside 0 to 9 reaches default with the other eight
            // fields null; a repeated name overwrites the earlier value.
            switch (jsonreader2.selectName(UserAdapter2.FIELD_NAMES)) {
                case 0:
                    // The JSON field id is stored as babyId and written back from getBabyId.
                    babyId = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 1:
                    active = Adapters.NullableBooleanAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 2:
                    birthDate = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 3:
                    name = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 4:
                    gender = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 5:
                    imageUrl = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 6:
                    stageletterEmail = Adapters.NullableBooleanAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 7:
                    bulletinEmail = Adapters.NullableBooleanAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 8:
                    createDate = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                case 9:
                    updateDate = Adapters.NullableStringAdapter.fromJson(jsonreader2, customscalaradapters2);
                    continue;
                default:
                    // Argument order follows FIELD_NAMES; nothing checks it beyond types, so
                    // swapping two String arguments here would swap their values without error.
                    BabyInfoFragment babyinfofragment2 = new BabyInfoFragment(babyId, active, birthDate, name, gender, imageUrl, stageletterEmail, bulletinEmail, createDate, updateDate);
                    return babyinfofragment2;
            }
        }
    }

    /**
     * Each value, null included, is written under its name; a null goes out as JSON null rather
     * than being left out, so the output always has all ten names.
     */
    public static void toJson(JsonWriter jsonwriter, CustomScalarAdapters customscalaradapters, BabyInfoFragment babyinfofragment) throws java.io.IOException {
        jsonwriter.name("id");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getBabyId());
        jsonwriter.name("active");
        Adapters.NullableBooleanAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getActive());
        jsonwriter.name("birthDate");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getBirthDate());
        jsonwriter.name("name");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getName());
        jsonwriter.name("gender");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getGender());
        jsonwriter.name("imageUrl");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getImageUrl());
        jsonwriter.name("stageletterEmail");
        Adapters.NullableBooleanAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getStageletterEmail());
        jsonwriter.name("bulletinEmail");
        Adapters.NullableBooleanAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getBulletinEmail());
        jsonwriter.name("createDate");
        Adapters.NullableStringAdapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getCreateDate());
        jsonwriter.name("updateDate");
        NullableAdapter nullableadapter = Adapters.NullableStringAdapter;
        nullableadapter.toJson(jsonwriter, customscalaradapters, babyinfofragment.getUpdateDate());
    }
}
