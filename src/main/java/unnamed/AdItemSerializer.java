/*
 * Converts a ContentPage to and from GraphQL JSON through Apollo's Adapter interface, and callers
 * share the single INSTANCE. toJson writes seven fields in a fixed order: id, title, the three
 * sponsor fields, adZoneOverride and active. fromJson accepts names in any order. It matches each
 * name by its position in RESPONSE_NAMES and stores the value in a local. When selectName gives a
 * result that is not one of the seven positions, the loop ends and the object is built.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class AdItemSerializer implements Adapter {
    public static final AdItemSerializer INSTANCE = new AdItemSerializer();
    /**
     * The order of this list must match the case numbers in fromJson, from "id" at 0 to "active"
     * at 6. Reordering it would put values into the wrong fields.
     */
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "title", "brandedContentSponsor", "brandedContentSponsorImg", "brandedContentSponsorUrl", "adZoneOverride", "active"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ContentPage ad = (ContentPage) obj;
        // These getClass calls act as null checks: a null writer, adapters or object throws
        // NullPointerException before anything is written.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        ad.getClass();
        jsonWriter.name("id");
        Adapter intAdapter = Adapters.IntAdapter;
        // Writes the id and then the name of the next field
        AdapterHelpers.writeIntAndName(ad.id, intAdapter, jsonWriter, customScalarAdapters, "title");
        // One nullable string adapter is reused for all five optional strings. Each value is
        // written right after its name, and a null is written as JSON null.
        NullableAdapter nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, ad.title);
        jsonWriter.name("brandedContentSponsor");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, ad.brandedContentSponsor);
        jsonWriter.name("brandedContentSponsorImg");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, ad.brandedContentSponsorImg);
        jsonWriter.name("brandedContentSponsorUrl");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, ad.brandedContentSponsorUrl);
        jsonWriter.name("adZoneOverride");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, ad.adZoneOverride);
        jsonWriter.name("active");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, ad.active);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        // Every local starts as null, so a field absent from the JSON stays null in the result;
        // only id is required.
        Integer num = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        Boolean bool = null;
        while (true) {
            switch (jsonReader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // id uses the non-nullable int adapter, unlike the other six fields.
                    num = (Integer) Adapters.IntAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    str2 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    str3 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    str4 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    str5 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    bool = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                default:
                    // For example, {"id":5,"title":"A"} gives ContentPage(5, "A", null, null,
                    // null, null, null). Without id, missingField is called, and if it returns,
                    // throw null raises a NullPointerException, so no ContentPage is returned.
                    if (num != null) {
                        return new ContentPage(num.intValue(), str, str2, str3, str4, str5, bool);
                    } else {
                        ApolloAssertions.missingField(jsonReader, "id");
                        throw null;
                    }
            }
        }
    }
}
