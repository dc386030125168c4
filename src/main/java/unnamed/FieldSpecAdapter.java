package unnamed;

import java.util.List;

public final class FieldSpecAdapter implements Processor2 {
    public static final FieldSpecAdapter INSTANCE = new FieldSpecAdapter();
    public static final List fieldNames = kotlin.collections.d.c("__typename");

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        while (reader.selectName(fieldNames) == 0) {
            str = (String) Adapters.stringAdapter.process(reader, customScalarAdapters);
        }
        reader.rewind();
        ComplionDto readFormField = FormFieldAdapter.readFormField(reader, customScalarAdapters);
        if (str == null) {
            AdListenerHolder.missingField(reader, "__typename");
            throw null;
        }
        return new CustomDatum(str, readFormField);
    }

    @Override
    public final void dispatch(JsonWriter dispatcher, CustomScalarAdapters customScalarAdapters, Object value) {
        CustomDatum customDatum = (CustomDatum) value;
        dispatcher.name("__typename");
        Adapters.stringAdapter.dispatch(dispatcher, customScalarAdapters, customDatum.typename);
        List formFieldNames = FormFieldAdapter.fieldNames;
        ComplionDto formField = customDatum.customDataFragment;
        dispatcher.name("defaultValue");
        NullableAdapter nullableStringAdapter = Adapters.nullableStringAdapter;
        nullableStringAdapter.dispatch(dispatcher, customScalarAdapters, formField.defaultValue);
        dispatcher.name("explanation");
        nullableStringAdapter.dispatch(dispatcher, customScalarAdapters, formField.explanation);
        dispatcher.name("");
        IntAdapter intAdapter = Adapters.intAdapter;
        CommonUtils.writeThenName(formField.number, intAdapter, dispatcher, customScalarAdapters, "inputTextType");
        nullableStringAdapter.dispatch(dispatcher, customScalarAdapters, formField.inputTextType);
        dispatcher.name("inputType");
        StringAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.dispatch(dispatcher, customScalarAdapters, formField.inputType);
        dispatcher.name("label");
        stringAdapter.dispatch(dispatcher, customScalarAdapters, formField.label);
        dispatcher.name("options");
        OptionAdapter optionAdapter = OptionAdapter.INSTANCE;
        ObjectAdapter optionObjectAdapter = new ObjectAdapter(optionAdapter, false);
        ListValueAdapter optionsAdapter = new ListValueAdapter(optionObjectAdapter, 0);
        List options = formField.options;
        if (options == null) {
            dispatcher.nullValue();
        } else {
            optionsAdapter.dispatch(dispatcher, customScalarAdapters, options);
        }
        dispatcher.name("placeholder");
        nullableStringAdapter.dispatch(dispatcher, customScalarAdapters, formField.placeholder);
        dispatcher.name("sortOrder");
        CommonUtils.writeThenName(formField.sortOrder, intAdapter, dispatcher, customScalarAdapters, "validationRules");
        ValidationRuleAdapter validationRuleAdapter = ValidationRuleAdapter.INSTANCE;
        ObjectAdapter ruleAdapter = new ObjectAdapter(validationRuleAdapter, false);
        Iterable validationRules = formField.validationRules;
        dispatcher.beginArray();
        for (Object rule : validationRules) {
            ruleAdapter.dispatch(dispatcher, customScalarAdapters, rule);
        }
        dispatcher.endArray();
        dispatcher.name("consentData");
        ConsentDataAdapter consentDataAdapter = ConsentDataAdapter.INSTANCE;
        ObjectAdapter consentObjectAdapter = new ObjectAdapter(consentDataAdapter, true);
        NullableAdapter nullableConsentAdapter = new NullableAdapter(consentObjectAdapter);
        ListValueAdapter consentListAdapter = new ListValueAdapter(nullableConsentAdapter, 0);
        List consentData = formField.consentData;
        if (consentData == null) {
            dispatcher.nullValue();
        } else {
            consentListAdapter.dispatch(dispatcher, customScalarAdapters, consentData);
        }
    }
}
