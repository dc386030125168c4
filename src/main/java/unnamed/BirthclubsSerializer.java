package unnamed;

import java.util.List;

/**
 * Single-field wrapper. birthclubs may be null, and null is written and read as JSON null.
 */
public final class BirthclubsSerializer implements Processor2 {
    public static final BirthclubsSerializer INSTANCE = new BirthclubsSerializer();
    public static final List fieldNames = kotlin.collections.d.c("birthclubs");

    @Override
    public final void dispatch(JsonWriter jsonWriter, AdapterContext adapterContext, Object value) {
        BirthclubsData data = (BirthclubsData) value;
        jsonWriter.name("birthclubs");
        BirthclubsContentSerializer contentSerializer = BirthclubsContentSerializer.INSTANCE;
        ConfigAdapter configAdapter = Adapters.configAdapter;
        ObjectAdapter objectAdapter = new ObjectAdapter(contentSerializer, false);
        BirthclubsContent birthclubs = data.birthclubs;
        if (birthclubs == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter.dispatch(jsonWriter, adapterContext, birthclubs);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, AdapterContext adapterContext) {
        BirthclubsContent birthclubs = null;
        // Reading stops at the first index other than 0. A repeated key overwrites the earlier
        // value, and a missing key leaves null.
        while (jsonReader2.selectName(fieldNames) == 0) {
            BirthclubsContentSerializer contentSerializer = BirthclubsContentSerializer.INSTANCE;
            ConfigAdapter configAdapter = Adapters.configAdapter;
            ObjectAdapter objectAdapter = new ObjectAdapter(contentSerializer, false);
            Object value;
            // JSON null is consumed here, so the object adapter never sees it.
            if (jsonReader2.peek() == JsonToken.NULL) {
                jsonReader2.nextNull();
                value = null;
            } else {
                value = objectAdapter.process(jsonReader2, adapterContext);
            }
            birthclubs = (BirthclubsContent) value;
        }
        return new BirthclubsData(birthclubs);
    }
}
