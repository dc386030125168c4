/*
 * Converts a BirthclubsData to and from a JSON object with one nullable "birthclubs" field,
 * passing the nested object to BirthclubsContentSerializer through an ObjectAdapter. toJson writes
 * the field name and then either JSON null or the nested object. fromJson reads fields until the
 * reader stops matching "birthclubs", then builds the data from what it found.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class BirthclubsSerializer implements Adapter {
    public static final BirthclubsSerializer INSTANCE = new BirthclubsSerializer();
    /**
     * Index 0 of this list is what fromJson's selectName loop compares against, so the order here
     * sets the loop condition.
     */
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("birthclubs");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object value) throws java.io.IOException {
        BirthclubsData data = (BirthclubsData) value;
        jsonWriter.name("birthclubs");
        BirthclubsContentSerializer contentSerializer = BirthclubsContentSerializer.INSTANCE;
        ConfigAdapter configAdapter = Adapters.configAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(contentSerializer, false);
        BirthclubsContent birthclubs = data.birthclubs;
        // The object adapter is built without null handling, so a missing value is written as an
        // explicit JSON null instead.
        if (birthclubs == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.toJson(jsonWriter, adapterContext, birthclubs);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException {
        BirthclubsContent birthclubs = null;
        // Repeats while the next name is "birthclubs". A repeated field overwrites the earlier
        // value, and if the field never appears the result carries null.
        while (jsonReader2.selectName(fieldNames) == 0) {
            BirthclubsContentSerializer contentSerializer = BirthclubsContentSerializer.INSTANCE;
            ConfigAdapter configAdapter = Adapters.configAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(contentSerializer, false);
            Object value;
            // The null token is consumed here because the wrapped adapter is not built to accept
            // null.
            if (jsonReader2.peek() == JsonReader.Token.NULL) {
                jsonReader2.nextNull();
                value = null;
            } else {
                value = objectAdapter.fromJson(jsonReader2, adapterContext);
            }
            birthclubs = (BirthclubsContent) value;
        }
        return new BirthclubsData(birthclubs);
    }
}
