package unnamed;

import java.util.List;

/**
 * Writes "__typename", then the settings' fields flattened into the same JSON object with no
 * nested object. Field names and their order here must match what ConsentSettingsFields.fromJson
 * reads.
 */
public final class ConsentConfigAdapter implements JsonAdapter {
    public static final ConsentConfigAdapter INSTANCE = new ConsentConfigAdapter();
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void dispatch(JsonWriter jsonWriter, AdapterContext adapterContext, Object obj) {
        ConsentConfigData value = (ConsentConfigData) obj;
        jsonWriter.name("__typename");
        Adapters.STRING.dispatch(jsonWriter, adapterContext, value.typename);
        List settingsFieldNames = ConsentSettingsFields.FIELD_NAMES;
        ConsentSettings settings = value.settings;
        jsonWriter.name("bodyCopy");
        StringAdapter stringAdapter = Adapters.STRING;
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.bodyCopy);
        jsonWriter.name("buttonText");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.buttonText);
        jsonWriter.name("clientPrivacyPolicyText");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.clientPrivacyPolicyText);
        jsonWriter.name("clientPrivacyPolicyUrl");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.clientPrivacyPolicyUrl);
        jsonWriter.name("clientTermsOfUseText");
        NullableAdapter nullableStringAdapter = Adapters.NULLABLE_STRING;
        nullableStringAdapter.dispatch(jsonWriter, adapterContext, settings.clientTermsOfUseText);
        jsonWriter.name("clientTermsOfUseUrl");
        nullableStringAdapter.dispatch(jsonWriter, adapterContext, settings.clientTermsOfUseUrl);
        jsonWriter.name("consentDisclosureText");
        nullableStringAdapter.dispatch(jsonWriter, adapterContext, settings.consentDisclosureText);
        jsonWriter.name("consentData");
        ConsentDataAdapter consentDataAdapter = ConsentDataAdapter.INSTANCE;
        ObjectAdapter consentDataObjectAdapter = new ObjectAdapter(consentDataAdapter, true);
        NullableAdapter nullableConsentDataAdapter = new NullableAdapter(consentDataObjectAdapter);
        // Elements of consentData may be null. A null list is written as JSON null before
        // ListAdapter is reached, so the list adapter only ever sees non-null lists.
        ListAdapter consentDataListAdapter = new ListAdapter(nullableConsentDataAdapter, 0);
        List consentData = settings.consentData;
        if (consentData == null) {
            jsonWriter.nullValue();
        } else {
            consentDataListAdapter.dispatch(jsonWriter, adapterContext, consentData);
        }
        jsonWriter.name("customData");
        CustomDataAdapter customDataAdapter = CustomDataAdapter.INSTANCE;
        ObjectAdapter customDataObjectAdapter = new ObjectAdapter(customDataAdapter, true);
        // Unlike consentData, customData elements are not wrapped in NullableAdapter, so a null
        // element is not handled here.
        ListAdapter customDataListAdapter = new ListAdapter(customDataObjectAdapter, 0);
        List customData = settings.customData;
        if (customData == null) {
            jsonWriter.nullValue();
        } else {
            customDataListAdapter.dispatch(jsonWriter, adapterContext, customData);
        }
        jsonWriter.name("id");
        IntAdapter intAdapter = Adapters.INT;
        // writes the value, then the next field's name
        WriterHelpers.writeThenName(settings.id, intAdapter, jsonWriter, adapterContext, "logoImgUrl");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.logoImgUrl);
        jsonWriter.name("optOutUrl");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.optOutUrl);
        jsonWriter.name("sortOrder");
        // Here the call writes "thumbnailImgUrl" as the next name in the same way.
        WriterHelpers.writeThenName(settings.sortOrder, intAdapter, jsonWriter, adapterContext, "thumbnailImgUrl");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.thumbnailImgUrl);
        jsonWriter.name("title");
        stringAdapter.dispatch(jsonWriter, adapterContext, settings.title);
        jsonWriter.name("userData");
        ListAdapter userDataListAdapter = new ListAdapter(stringAdapter, 0);
        List userData = settings.userData;
        if (userData == null) {
            jsonWriter.nullValue();
        } else {
            userDataListAdapter.dispatch(jsonWriter, adapterContext, userData);
        }
        jsonWriter.name("userDataExplanation");
        nullableStringAdapter.dispatch(jsonWriter, adapterContext, settings.userDataExplanation);
        jsonWriter.name("addressRequired");
        BooleanAdapter booleanAdapter = Adapters.BOOLEAN;
        booleanAdapter.dispatch(jsonWriter, adapterContext, settings.addressRequired);
        jsonWriter.name("isPreviewOffer");
        booleanAdapter.dispatch(jsonWriter, adapterContext, settings.isPreviewOffer);
    }

    @Override
    public final Object process(JsonReader2 jsonReader2, AdapterContext adapterContext) {
        String typename = null;
        // Only "__typename" (index 0) is consumed here. Any other name ends the loop, and the
        // remaining fields are read from the same reader by ConsentSettingsFields.fromJson.
        while (jsonReader2.selectName(fieldNames) == 0) {
            typename = (String) Adapters.STRING.process(jsonReader2, adapterContext);
        }
        jsonReader2.endObject();
        ConsentSettings settings = ConsentSettingsFields.fromJson(jsonReader2, adapterContext);
        // Without a typename no value is returned. The missing field is reported and the method
        // then throws.
        if (typename != null) {
            return new ConsentConfigData(typename, settings);
        }
        JsonUtils.throwMissingField(jsonReader2, "__typename");
        throw null;
    }
}
