/*
 * Apollo JSON adapter for a consent configuration. fromJson reads __typename and then rewinds, so
 * the flattened settings fields are parsed from the same object. toJson writes __typename followed
 * by every settings field inline, in one fixed order. Non-null strings, nullable strings, ints,
 * booleans and three lists each use the matching Apollo adapter, and a list field is written as
 * JSON null when it is null. A missing __typename on read reports a missing-field error.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ConsentConfigAdapter implements Adapter {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ConsentConfigAdapter INSTANCE = new ConsentConfigAdapter();
    /**
     * Only __typename is selected by name here; every other field is read by the settings parser
     * after the rewind.
     */
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        ConsentConfigData value = (ConsentConfigData) obj;
        jsonWriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonWriter, adapterContext, value.typename);
        List settingsFieldNames = ConsentSettingsFields.FIELD_NAMES;
        ConsentSettings settings = value.settings;
        jsonWriter.name("bodyCopy");
        Adapter stringAdapter = Adapters.StringAdapter;
        // bodyCopy, buttonText and the two privacy-policy fields go through the non-null string
        // adapter, while the terms-of-use and disclosure fields below allow null.
        stringAdapter.toJson(jsonWriter, adapterContext, settings.bodyCopy);
        jsonWriter.name("buttonText");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.buttonText);
        jsonWriter.name("clientPrivacyPolicyText");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.clientPrivacyPolicyText);
        jsonWriter.name("clientPrivacyPolicyUrl");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.clientPrivacyPolicyUrl);
        jsonWriter.name("clientTermsOfUseText");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, adapterContext, settings.clientTermsOfUseText);
        jsonWriter.name("clientTermsOfUseUrl");
        nullableStringAdapter.toJson(jsonWriter, adapterContext, settings.clientTermsOfUseUrl);
        jsonWriter.name("consentDisclosureText");
        nullableStringAdapter.toJson(jsonWriter, adapterContext, settings.consentDisclosureText);
        jsonWriter.name("consentData");
        ConsentDataAdapter consentDataAdapter = ConsentDataAdapter.INSTANCE;
        // Each consent entry uses an object adapter built with buffered set to true, wrapped so
        // that null elements are allowed, inside a list adapter.
        ObjectAdapter consentDataObjectAdapter = new ObjectAdapter(consentDataAdapter, true);
        NullableAdapter nullableConsentDataAdapter = new NullableAdapter(consentDataObjectAdapter);
        ListAdapter consentDataListAdapter = new ListAdapter(nullableConsentDataAdapter, 0);
        List consentData = settings.consentData;
        // The list adapter is not nullable itself, so a null list is written by hand as a JSON
        // null before the adapter would be called.
        if (consentData == null) {
            jsonWriter.nullValue();
        } else {
            consentDataListAdapter.toJson(jsonWriter, adapterContext, consentData);
        }
        jsonWriter.name("customData");
        CustomDataAdapter customDataAdapter = CustomDataAdapter.INSTANCE;
        ObjectAdapter customDataObjectAdapter = new ObjectAdapter(customDataAdapter, true);
        // Unlike consentData, customData elements are not wrapped for null, so each element must
        // be present.
        ListAdapter customDataListAdapter = new ListAdapter(customDataObjectAdapter, 0);
        List customData = settings.customData;
        if (customData == null) {
            jsonWriter.nullValue();
        } else {
            customDataListAdapter.toJson(jsonWriter, adapterContext, customData);
        }
        jsonWriter.name("id");
        Adapter intAdapter = Adapters.IntAdapter;
        // writes the value, then the next field's name
        ApolloAdapterHelpers.writeThenName(settings.id, intAdapter, jsonWriter, adapterContext, "logoImgUrl");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.logoImgUrl);
        jsonWriter.name("optOutUrl");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.optOutUrl);
        jsonWriter.name("sortOrder");
        // Uses the same helper as id, so the next line writes only the thumbnailImgUrl value.
        ApolloAdapterHelpers.writeThenName(settings.sortOrder, intAdapter, jsonWriter, adapterContext, "thumbnailImgUrl");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.thumbnailImgUrl);
        jsonWriter.name("title");
        stringAdapter.toJson(jsonWriter, adapterContext, settings.title);
        jsonWriter.name("userData");
        // userData elements use the non-null string adapter, so the list may be null but its
        // entries may not.
        ListAdapter userDataListAdapter = new ListAdapter(stringAdapter, 0);
        List userData = settings.userData;
        if (userData == null) {
            jsonWriter.nullValue();
        } else {
            userDataListAdapter.toJson(jsonWriter, adapterContext, userData);
        }
        jsonWriter.name("userDataExplanation");
        nullableStringAdapter.toJson(jsonWriter, adapterContext, settings.userDataExplanation);
        jsonWriter.name("addressRequired");
        // The two booleans are written last, after userDataExplanation.
        BooleanAdapter booleanAdapter = Adapters.BooleanAdapter;
        booleanAdapter.toJson(jsonWriter, adapterContext, settings.addressRequired);
        jsonWriter.name("isPreviewOffer");
        booleanAdapter.toJson(jsonWriter, adapterContext, settings.isPreviewOffer);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters adapterContext) throws java.io.IOException {
        // Stays null unless __typename is found, and null here leads to the missing-field path
        // below.
        String typename = null;
        // Only "__typename" (index 0) is consumed here. Any other name ends the loop, and the
        // reader is rewound so the settings fields are read from it by ConsentSettingsFields.fromJson.
        while (jsonReader2.selectName(fieldNames) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(jsonReader2, adapterContext);
        }
        jsonReader2.rewind();
        ConsentSettings settings = ConsentSettingsFields.fromJson(jsonReader2, adapterContext);
        if (typename != null) {
            return new ConsentConfigData(typename, settings);
        }
        // With no __typename, no ConsentConfigData is built; the throw after this call leaves the
        // method without a return value.
        ApolloAssertions.missingField(jsonReader2, "__typename");
        throw null;
    }
}
