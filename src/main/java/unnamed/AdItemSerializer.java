package unnamed;

import java.util.List;

public final class AdItemSerializer implements JsonAdapter {
    public static final AdItemSerializer INSTANCE = new AdItemSerializer();
    /**
     * A name's position here is the number selectName returns, so this order must match the case
     * numbers in process.
     */
    public static final List RESPONSE_NAMES = kotlin.collections.e.i(new String[]{"id", "title", "brandedContentSponsor", "brandedContentSponsorImg", "brandedContentSponsorUrl", "adZoneOverride", "active"});

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        ContentPage ad = (ContentPage) obj;
        // These calls fail with NullPointerException on a null argument before anything is
        // written.
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        ad.getClass();
        jsonWriter.name("id");
        IntValueAdapter intAdapter = Adapters.INT;
        // Writes the id and then the name of the next field
        AdapterHelpers.writeIntAndName(ad.id, intAdapter, jsonWriter, customScalarAdapters, "title");
        NullableAdapter nullableAdapter = Adapters.NULLABLE_STRING;
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, ad.title);
        jsonWriter.name("brandedContentSponsor");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, ad.brandedContentSponsor);
        jsonWriter.name("brandedContentSponsorImg");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, ad.brandedContentSponsorImg);
        jsonWriter.name("brandedContentSponsorUrl");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, ad.brandedContentSponsorUrl);
        jsonWriter.name("adZoneOverride");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, ad.adZoneOverride);
        jsonWriter.name("active");
        Adapters.NULLABLE_BOOLEAN.dispatch(jsonWriter, customScalarAdapters, ad.active);
    }

    @Override
    public final Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
        jsonReader.getClass();
        customScalarAdapters.getClass();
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
                    num = (Integer) Adapters.INT.process(jsonReader, customScalarAdapters);
                    break;
                case 1:
                    str = (String) Adapters.NULLABLE_STRING.process(jsonReader, customScalarAdapters);
                    break;
                case 2:
                    str2 = (String) Adapters.NULLABLE_STRING.process(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    str3 = (String) Adapters.NULLABLE_STRING.process(jsonReader, customScalarAdapters);
                    break;
                case 4:
                    str4 = (String) Adapters.NULLABLE_STRING.process(jsonReader, customScalarAdapters);
                    break;
                case 5:
                    str5 = (String) Adapters.NULLABLE_STRING.process(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    bool = (Boolean) Adapters.NULLABLE_BOOLEAN.process(jsonReader, customScalarAdapters);
                    break;
                default:
                    // id is the only required field. When it is missing, missingField is called,
                    // and throw null runs only if that call returns.
                    if (num != null) {
                        return new ContentPage(num.intValue(), str, str2, str3, str4, str5, bool);
                    } else {
                        JsonUtils.missingField(jsonReader, "id");
                        throw null;
                    }
            }
        }
    }
}
