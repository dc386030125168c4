/*
 * Converts a Slide4 to and from a JSON object with eleven fields. One of them, "retailers", is a
 * nullable list of objects handled by RetailerSerializer. toJson writes the fields in the same
 * order as fieldNames. fromJson loops on selectName, storing each matched field by its index, and
 * builds the Slide4 once the reader reports no further match. Only "id" is required: it is read
 * and written with the non-null int adapter, while every other scalar goes through a nullable
 * adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PhotoSerializer implements Adapter {
    public static final PhotoSerializer INSTANCE = new PhotoSerializer();
    /**
     * Each name's position is the case number fromJson switches on, so any reordering or insertion
     * here must be mirrored in those cases.
     */
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"caption", "categoryName", "headline", "id",
            "imageAltText", "imageHeight", "imageUrl", "imageWidth", "order", "photoCredit", "retailers"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object value) throws java.io.IOException {
        Slide4 slide4 = (Slide4) value;
        jsonWriter.name("caption");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.caption);
        jsonWriter.name("categoryName");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.categoryName);
        jsonWriter.name("headline");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.headline);
        jsonWriter.name("id");
        // This call writes the id value and also the next field name, since the following line
        // writes the imageAltText value without a name call of its own.
        StringUtils.writeField(slide4.id, Adapters.IntAdapter, jsonWriter, adapterContext, "imageAltText");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.imageAltText);
        jsonWriter.name("imageHeight");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, slide4.imageHeight);
        jsonWriter.name("imageUrl");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.imageUrl);
        jsonWriter.name("imageWidth");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, slide4.imageWidth);
        jsonWriter.name("order");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, slide4.order);
        jsonWriter.name("photoCredit");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, slide4.photoCredit);
        jsonWriter.name("retailers");
        // The list adapter wraps one object adapter per element. A null list is written as JSON
        // null before this adapter is reached.
        Adapter retailersAdapter = new ListAdapter(new ObjectAdapter(RetailerSerializer.INSTANCE, false));
        List retailers = slide4.retailers;
        if (retailers == null) {
            jsonWriter.nullValue();
            return;
        }
        retailersAdapter.toJson(jsonWriter, adapterContext, retailers);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String caption = null;
        Integer id = null;
        String categoryName = null;
        String headline = null;
        String imageAltText = null;
        Integer imageHeight = null;
        String imageUrl = null;
        Integer imageWidth = null;
        Integer order = null;
        String photoCredit = null;
        List retailers = null;
        // Fields may arrive in any order, and a repeated field replaces the earlier value.
        while (true) {
            switch (jsonReader2.selectName(fieldNames)) {
                case 0:
                    caption = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 1:
                    categoryName = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 2:
                    headline = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 3:
                    id = (Integer) Adapters.IntAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 4:
                    imageAltText = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    // break only leaves the switch, so the loop carries on just as it would with
                    // continue.
                    break;
                case 5:
                    imageHeight = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 6:
                    imageUrl = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 7:
                    imageWidth = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 8:
                    order = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 9:
                    photoCredit = (String) Adapters.NullableStringAdapter.fromJson(jsonReader2, adapterContext);
                    continue;
                case 10:
                    RetailerSerializer retailerSerializer = RetailerSerializer.INSTANCE;
                    ConfigAdapter configAdapter = Adapters.configAdapter;
                    Adapter retailersAdapter = new ListAdapter(new ObjectAdapter(retailerSerializer, false));
                    Object value;
                    // A JSON null is consumed here because the list adapter is not built to accept
                    // null.
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        value = null;
                    } else {
                        value = retailersAdapter.fromJson(jsonReader2, adapterContext);
                    }
                    retailers = (List) value;
                    continue;
                default:
                    // Any result outside 0 to 10 ends the object, and fields never seen stay null.
                    if (id != null) {
                        return new Slide4(caption, categoryName, headline, id, imageAltText, imageHeight, imageUrl, imageWidth, order, photoCredit, retailers);
                    }
                    // Without an id, the reader reports the missing required field instead of
                    // building a Slide4.
                    AdapterErrors.missingRequired(jsonReader2, "id");
                    throw null;
            }
        }
    }
}
