/*
 * An Apollo adapter for a size comparison with two fields: a nullable nested theme and a nullable
 * imageNonSvg string. The theme is read and written through an ObjectAdapter over
 * ItemSerializerFactory. fromJson accepts the fields in any order and keeps the last value read
 * for each. It builds the result as soon as selectName returns anything other than 0 or 1. toJson
 * always writes both fields and uses JSON null for an absent value. The adapter is shared through
 * INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class SizeComparisonSerializer implements Adapter {
    public static final SizeComparisonSerializer INSTANCE = new SizeComparisonSerializer();
    /**
     * The order matters: selectName returns the index in this list, 0 for the theme and 1 for
     * imageNonSvg.
     */
    public static final List RESPONSE_NAMES;

    static {
        List listL;
        listL = kotlin.collections.CollectionsKt.listOf(new String[]{"sizeComparisonTheme", "imageNonSvg"});
        RESPONSE_NAMES = listL;
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        SizeComparisonTheme sizeComparisonThemeProcess = null;
        String str = null;
        while (true) {
            int i = jsonReader2.selectName(RESPONSE_NAMES);
            boolean z = true;
            if (i == 0) {
                Adapter themeAdapter = new ObjectAdapter(ItemSerializerFactory.INSTANCE, false);
                Object obj;
                // A null token is consumed here, so the field ends up null and the object adapter
                // never sees a null.
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.nextNull();
                    obj = null;
                } else {
                    obj = themeAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
                sizeComparisonThemeProcess = (SizeComparisonTheme) obj;
            } else {
                // z stays true only for index 1; any other result ends parsing. Example:
                // {"imageNonSvg":"a.png"} reads "a.png" at index 1, and the next selectName result
                // ends the loop with SizeComparison2(null, "a.png").
                if (i != 1) {
                    z = false;
                }
                if (!z) {
                    return new SizeComparison2(sizeComparisonThemeProcess, str);
                }
                str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        SizeComparison2 sizeComparison2 = (SizeComparison2) obj;
        jsonWriter.name("sizeComparisonTheme");
        Adapter themeAdapter = new ObjectAdapter(ItemSerializerFactory.INSTANCE, false);
        SizeComparisonTheme sizeComparisonTheme = sizeComparison2.sizeComparisonTheme;
        // A null theme is written as JSON null rather than left out, and fromJson reads it back as
        // null.
        if (sizeComparisonTheme == null) {
            jsonWriter.nullValue();
        } else {
            themeAdapter.toJson(jsonWriter, customScalarAdapters, sizeComparisonTheme);
        }
        jsonWriter.name("imageNonSvg");
        // The nullable string adapter writes a null imageNonSvg as JSON null as well.
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, sizeComparison2.imageNonSvg);
    }
}
