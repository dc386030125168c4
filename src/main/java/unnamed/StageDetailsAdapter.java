/*
 * Reads a stage fragment from a GraphQL JSON response, one field at a time. read loops over the
 * object's names and matches each one by position in FIELD_NAMES. It decodes the value into a
 * local and builds a StageFragment once selectName gives any index outside 0 to 10. The nested
 * baby and body objects use adapters wrapped in ObjectAdapter. Size comparisons use a list of such
 * objects, and the eight text fields use the nullable string adapter. A field that never appears,
 * or is JSON null, ends up null in the fragment.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class StageDetailsAdapter implements Adapter {

    /**
     * Order matters: selectName returns a position in this list, and read's switch maps 0 to
     * sizeComparisons through 10 to fruitWeightMetric. Reordering either side would put values
     * into the wrong fields.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"sizeComparisons", "yourBaby", "yourBabyCaption", "yourBabyHtml", "yourBody", "yourBodyCaption", "yourBodyHtml", "fruitLength", "fruitWeight", "fruitLengthMetric", "fruitWeightMetric"});

    public static StageFragment read(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        List list = null;
        YourBabyInfo yourBaby = null;
        String str = null;
        String str2 = null;
        YourBodyInfo yourBody = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        while (true) {
            switch (jsonReader2.selectName(FIELD_NAMES)) {
                case 0: {
                    // The true argument puts ObjectAdapter in buffered mode, so each comparison
                    // object is buffered before its adapter reads it.
                    ObjectAdapter objectAdapter = new ObjectAdapter(SizeComparisonAdapter.INSTANCE, true);
                    Adapter listAdapter = new ListAdapter(objectAdapter);
                    Object value;
                    // An explicit JSON null is consumed here so the list stays null. Otherwise the
                    // list adapter decodes each element with the wrapped object adapter.
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        value = null;
                    } else {
                        value = listAdapter.fromJson(jsonReader2, customScalarAdapters);
                    }
                    list = (List) value;
                    continue;
                }
                case 1: {
                    ObjectAdapter objectAdapter = new ObjectAdapter(YourBabyInfoAdapter.INSTANCE, true);
                    Object value;
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        value = null;
                    } else {
                        value = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                    }
                    yourBaby = (YourBabyInfo) value;
                    continue;
                }
                case 2:
                    // NullableStringAdapter copes with JSON null itself, so the string fields need
                    // no peek first.
                    str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 3:
                    str2 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 4: {
                    ObjectAdapter objectAdapter = new ObjectAdapter(YourBodyInfoAdapter.INSTANCE, true);
                    Object value;
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        value = null;
                    } else {
                        value = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                    }
                    yourBody = (YourBodyInfo) value;
                    continue;
                }
                case 5:
                    str3 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 6:
                    str4 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 7:
                    str5 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 8:
                    str6 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 9:
                    str7 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                case 10:
                    str8 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                default:
                    // Fields not seen keep their starting null. For example, a response holding
                    // only yourBaby yields a fragment with ten null fields.
                    return new StageFragment(list, yourBaby, str, str2, yourBody, str3, str4, str5, str6, str7, str8);
            }
        }
    }
}
