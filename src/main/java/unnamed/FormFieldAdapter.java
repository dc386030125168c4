/*
 * Parses one form-field JSON object into a CustomDataFragment. readFormField loops on selectName,
 * whose index into FIELD_NAMES picks which local to fill, until the default branch runs when no
 * listed name is left; that branch checks the required fields and builds the result. id,
 * inputType, label, sortOrder and validationRules are required, and the rest may be absent or
 * null. The class holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.ArrayList;
import java.util.List;

public abstract class FormFieldAdapter implements Adapter {
    public static CustomDataFragment readFormField(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        Integer id = null;
        // The getClass calls throw a NullPointerException early for a null reader or adapter set.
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

        // FIELD_NAMES order sets the case numbers, e.g. the key "sortOrder" is index 8 and fills
        // sortOrder, and "label" is index 5 and fills name.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    defaultValue = (String)Adapters.NullableStringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 1:
                    explanation = (String)Adapters.NullableStringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 2:
                    // IntAdapter and StringAdapter are the non-nullable adapters, used for
                    // required fields; optional strings use NullableStringAdapter.
                    id = (Integer)Adapters.IntAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 3:
                    inputTextType = (String)Adapters.NullableStringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 4:
                    inputType = (String)Adapters.StringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 5:
                    name = (String)Adapters.StringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 6: {
                    final RuleAdapter ruleAdapter = RuleAdapter.INSTANCE;
                    final Adapter stringAdapter = Adapters.StringAdapter;
                    final ObjectAdapter objectAdapter = new ObjectAdapter(ruleAdapter, false);
                    final Adapter listAdapter = new ListAdapter(objectAdapter);
                    // A JSON null is skipped and leaves options null; otherwise each element is
                    // read through RuleAdapter, not wrapped in NullableAdapter as consentData's
                    // are.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        options = null;
                        break;
                    }
                    options = (List) listAdapter.fromJson(reader, scalarAdapters);
                    break;
                }
                case 7:
                    placeholder = (String) Adapters.NullableStringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 8:
                    sortOrder = (Integer) Adapters.IntAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 9: {
                    final RuleSpecAdapter ruleSpecAdapter = RuleSpecAdapter.INSTANCE;
                    final Adapter stringAdapter = Adapters.StringAdapter;
                    final ObjectAdapter objectAdapter2 = new ObjectAdapter(ruleSpecAdapter, false);
                    // validationRules is read element by element, so an empty array yields an
                    // empty list, which passes the required check below.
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
                        // When an element fails, the rest of the array is skipped and closed
                        // before rethrowing, so the reader is left past the array.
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
                    final Adapter stringAdapter = Adapters.StringAdapter;
                    // This ObjectAdapter is built with true, which in Apollo buffers each object
                    // before TypenameObjectAdapter4 reads it; elements may also be null.
                    final ObjectAdapter objectAdapter3 = new ObjectAdapter(consentAdapter, true);
                    final Adapter nullable = new NullableAdapter(objectAdapter3);
                    final Adapter listAdapter3 = new ListAdapter(nullable);
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        consentData = null;
                        break;
                    }
                    consentData = (List) listAdapter3.fromJson(reader, scalarAdapters);
                    break;
                }
                default:
                    // The checks run in this order, so the field named in the error is the first
                    // missing one in this list.
                    if (id == null) {
                        ApolloAssertions.missingField(reader, "id");
                        // throw null is reached only if missingField returns, and then raises a
                        // NullPointerException.
                        throw null;
                    }
                    if(inputType == null) {
                        ApolloAssertions.missingField(reader, "inputType");
                        throw null;
                    }
                    if(name == null) {
                        // name holds the JSON key "label", so its error names label.
                        ApolloAssertions.missingField(reader, "label");
                        throw null;
                    }
                    if(sortOrder == null) {
                        ApolloAssertions.missingField(reader, "sortOrder");
                        throw null;
                    }
                    if(validationRules == null) {
                        ApolloAssertions.missingField(reader, "validationRules");
                        throw null;
                    }
                    // id and sortOrder can be unboxed because the checks above rejected null.
                    return new CustomDataFragment(defaultValue, explanation, (int)id, inputTextType, inputType, name, (List)options, placeholder, (int)sortOrder, validationRules, (List)consentData);
            }
        }
    }

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"defaultValue", "explanation", "id", "inputTextType", "inputType", "label", "options", "placeholder", "sortOrder", "validationRules",
	"consentData"});
}
