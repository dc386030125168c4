/*
 * Reads and writes a CustomDatum, a __typename plus a form field fragment taken from the same JSON
 * object. fromJson reads __typename, rewinds the reader and lets FormFieldAdapter read the
 * fragment from the start of the object; toJson writes __typename and then the fragment's fields
 * inline, in a fixed order.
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

public final class FieldSpecAdapter implements Adapter {
    public static final FieldSpecAdapter INSTANCE = new FieldSpecAdapter();
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String str = null;
        // selectName gives 0 only for __typename, so the loop stops at the first other name and
        // only a leading __typename is picked up; one that comes later leaves str null.
        while (reader.selectName(fieldNames) == 0) {
            str = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Rewinding lets FormFieldAdapter see every field of the object, __typename included,
        // instead of starting after the names already consumed.
        reader.rewind();
        ComplionDto readFormField = FormFieldAdapter.readFormField(reader, customScalarAdapters);
        if (str == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new CustomDatum(str, readFormField);
    }

    @Override
    public final void toJson(JsonWriter dispatcher, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        // value must be a CustomDatum with a non-null fragment, since the fragment's fields are
        // read without checks.
        CustomDatum customDatum = (CustomDatum) value;
        dispatcher.name("__typename");
        Adapters.StringAdapter.toJson(dispatcher, customScalarAdapters, customDatum.typename);
        List formFieldNames = FormFieldAdapter.fieldNames;
        ComplionDto formField = customDatum.customDataFragment;
        dispatcher.name("defaultValue");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(dispatcher, customScalarAdapters, formField.defaultValue);
        dispatcher.name("explanation");
        nullableStringAdapter.toJson(dispatcher, customScalarAdapters, formField.explanation);
        dispatcher.name("id");
        Adapter intAdapter = Adapters.IntAdapter;
        // The number fills the pending "id" name, then writeThenName opens "inputTextType" for the
        // value written next; sortOrder and "validationRules" below follow the same pattern.
        CommonUtils.writeThenName(formField.number, intAdapter, dispatcher, customScalarAdapters, "inputTextType");
        nullableStringAdapter.toJson(dispatcher, customScalarAdapters, formField.inputTextType);
        dispatcher.name("inputType");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(dispatcher, customScalarAdapters, formField.inputType);
        dispatcher.name("label");
        stringAdapter.toJson(dispatcher, customScalarAdapters, formField.label);
        dispatcher.name("options");
        OptionAdapter optionAdapter = OptionAdapter.INSTANCE;
        ObjectAdapter optionObjectAdapter = new ObjectAdapter(optionAdapter, false);
        Adapter optionsAdapter = new ListAdapter(optionObjectAdapter);
        List options = formField.options;
        // A null options list is written as JSON null; otherwise each option goes out as an object
        // through OptionAdapter.
        if (options == null) {
            dispatcher.nullValue();
        } else {
            optionsAdapter.toJson(dispatcher, customScalarAdapters, options);
        }
        dispatcher.name("placeholder");
        nullableStringAdapter.toJson(dispatcher, customScalarAdapters, formField.placeholder);
        dispatcher.name("sortOrder");
        CommonUtils.writeThenName(formField.sortOrder, intAdapter, dispatcher, customScalarAdapters, "validationRules");
        ValidationRuleAdapter validationRuleAdapter = ValidationRuleAdapter.INSTANCE;
        ObjectAdapter ruleAdapter = new ObjectAdapter(validationRuleAdapter, false);
        Iterable validationRules = formField.validationRules;
        // Unlike options and consentData, validationRules has no null check and is always written
        // as an array, one object per rule.
        dispatcher.beginArray();
        for (Object rule : validationRules) {
            ruleAdapter.toJson(dispatcher, customScalarAdapters, rule);
        }
        dispatcher.endArray();
        dispatcher.name("consentData");
        ConsentDataAdapter consentDataAdapter = ConsentDataAdapter.INSTANCE;
        // Consent data allows both a null list and null entries, each entry wrapped in
        // NullableAdapter.
        ObjectAdapter consentObjectAdapter = new ObjectAdapter(consentDataAdapter, true);
        NullableAdapter nullableConsentAdapter = new NullableAdapter(consentObjectAdapter);
        Adapter consentListAdapter = new ListAdapter(nullableConsentAdapter);
        List consentData = formField.consentData;
        if (consentData == null) {
            dispatcher.nullValue();
        } else {
            consentListAdapter.toJson(dispatcher, customScalarAdapters, consentData);
        }
    }
}
