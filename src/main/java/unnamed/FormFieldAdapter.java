package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

public abstract class FormFieldAdapter implements Processor2 {
    public static CustomDataFragment readFormField(JsonReader2 reader, CustomScalarAdapters scalarAdapters) {
        Integer id = null;
        reader.getClass();
        scalarAdapters.getClass();
        String defaultValue = null;
        String explanation = null;
        String inputTextType = null;
        String inputType = null;
        String name = null;
        Object options = null;
        String placeholder = null;
        Integer sortOrder = null;
        ArrayList validationRules = null;
        Object consentData = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    defaultValue = (String)Adapters.e.fromJson(reader, scalarAdapters);
                    break;
                case 1:
                    explanation = (String)Adapters.e.fromJson(reader, scalarAdapters);
                    break;
                case 2:
                    id = (Integer)Adapters.b.fromJson(reader, scalarAdapters);
                    break;
                case 3:
                    inputTextType = (String)Adapters.e.fromJson(reader, scalarAdapters);
                    break;
                case 4:
                    inputType = (String)Adapters.a.fromJson(reader, scalarAdapters);
                    break;
                case 5:
                    name = (String)Adapters.a.fromJson(reader, scalarAdapters);
                    break;
                case 6: {
                    final RuleAdapter ruleAdapter = RuleAdapter.INSTANCE;
                    final StringTypeAdapter stringAdapter = Adapters.a;
                    final ObjectAdapter objectAdapter = new ObjectAdapter(ruleAdapter, false);
                    final ListOrNullAdapter listAdapter = new ListOrNullAdapter(objectAdapter, 0);
                    if (reader.peek() == JsonToken2.NULL) {
                        reader.skipValue();
                        options = null;
                        break;
                    }
                    options = (List) listAdapter.fromJson(reader, scalarAdapters);
                    break;
                }
                case 7:
                    placeholder = (String) Adapters.e.fromJson(reader, scalarAdapters);
                    break;
                case 8:
                    sortOrder = (Integer) Adapters.b.fromJson(reader, scalarAdapters);
                    break;
                case 9: {
                    final RuleSpecAdapter ruleSpecAdapter = RuleSpecAdapter.INSTANCE;
                    final StringTypeAdapter stringAdapter = Adapters.a;
                    final ObjectAdapter objectAdapter2 = new ObjectAdapter(ruleSpecAdapter, false);
                    reader.beginArray();
                    validationRules = new ArrayList();
                    try {
                        while (true) {
                            if (!reader.hasNext()) {
                                reader.endArray();
                                break;
                            }
                            validationRules.add(objectAdapter2.fromJson(reader, scalarAdapters));
                        }
                    } catch (ApolloGraphQLException e) {
                        while (reader.hasNext()) {
                            reader.skipValue();
                        }
                        reader.endArray();
                        throw e;
                    }
                    break;
                }
                case 10: {
                    final TypenameObjectAdapter4 consentAdapter = TypenameObjectAdapter4.INSTANCE;
                    final StringTypeAdapter stringAdapter = Adapters.a;
                    final ObjectAdapter objectAdapter3 = new ObjectAdapter(consentAdapter, true);
                    final NullableAdapterWrapper nullable = new NullableAdapterWrapper(objectAdapter3);
                    final ListOrNullAdapter listAdapter3 = new ListOrNullAdapter(nullable, 0);
                    if(reader.peek() == JsonToken2.NULL) {
                        reader.skipValue();
                        consentData = null;
                        break;
                    }
                    consentData = (List) listAdapter3.fromJson(reader, scalarAdapters);
                    break;
                }
                default:
                    if (id == null) {
                        AdListenerHolder.missingField(reader, "");
                        throw null;
                    }
                    if(inputType == null) {
                        AdListenerHolder.missingField(reader, "inputType");
                        throw null;
                    }
                    if(name == null) {
                        AdListenerHolder.missingField(reader, "label");
                        throw null;
                    }
                    if(sortOrder == null) {
                        AdListenerHolder.missingField(reader, "sortOrder");
                        throw null;
                    }
                    if(validationRules == null) {
                        AdListenerHolder.missingField(reader, "validationRules");
                        throw null;
                    }
                    return new CustomDataFragment(defaultValue, explanation, (int)id, inputTextType, inputType, name, (List)options, placeholder, (int)sortOrder, validationRules, (List)consentData);
            }
        }
    }

    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"defaultValue", "explanation", "", "inputTextType", "inputType", "label", "options", "placeholder", "sortOrder", "validationRules",
	"consentData"});
}
