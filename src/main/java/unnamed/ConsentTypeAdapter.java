/*
 * Converts a ConsentType to and from its GraphQL JSON form with Apollo adapters. read walks the
 * object's fields one name at a time and fills twelve locals by the position of each name in
 * RESPONSE_NAMES. It builds the ConsentType once the field loop ends and fails when name or text
 * is absent. toJson writes the same twelve names in the same order, using the matching adapter for
 * each field and an explicit JSON null for absent lists and text location. Neither method opens or
 * closes the enclosing object, so the caller must do that.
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

public abstract class ConsentTypeAdapter implements Adapter {
    /**
     * The position of each name is the case number used in read, so inserting or reordering names
     * here without renumbering the switch would store values in the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"checked", "consentTypes", "consentTypesIfNotChecked", "required", "errorMessage", "name", "text", "links", "sortOrder", "textLocation", "title", "visible"});

    public static ConsentType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        CustomScalarAdapters customScalarAdapters2 = customScalarAdapters;
        Boolean bool = null;
        List list = null;
        List list2 = null;
        Boolean bool2 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        List list3 = null;
        Integer num = null;
        ConsentTextLocation consentTextLocation = null;
        String str4 = null;
        Boolean bool3 = null;
        // selectName returns the index of the next known name, and each recognised field sets its
        // local and loops again, so fields may arrive in any order and a repeated name overwrites
        // the earlier value.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    JsonReader jsonReader2 = reader;
                    CustomScalarAdapters customScalarAdapters3 = customScalarAdapters2;
                    bool = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader2, customScalarAdapters3);
                    break;
                case 1:
                    JsonReader jsonReader3 = reader;
                    CustomScalarAdapters customScalarAdapters4 = customScalarAdapters2;
                    // Elements go through the non-null StringAdapter while the whole list may be
                    // null; the peek below handles that outer null without calling the list
                    // adapter.
                    Adapter consentTypesAdapter = new ListAdapter(Adapters.StringAdapter);
                    if (jsonReader3.peek() == JsonReader.Token.NULL) {
                        jsonReader3.skipValue();
                        list = null;
                    } else {
                        list = (List) consentTypesAdapter.fromJson(jsonReader3, customScalarAdapters4);
                    }
                    break;
                case 2:
                    JsonReader jsonReader4 = reader;
                    CustomScalarAdapters customScalarAdapters5 = customScalarAdapters2;
                    // Unlike consentTypes, the elements here use NullableStringAdapter, so a list
                    // such as ["a", null] is accepted.
                    Adapter consentTypesIfNotCheckedAdapter = new ListAdapter(Adapters.NullableStringAdapter);
                    if (jsonReader4.peek() == JsonReader.Token.NULL) {
                        jsonReader4.skipValue();
                        list2 = null;
                    } else {
                        list2 = (List) consentTypesIfNotCheckedAdapter.fromJson(jsonReader4, customScalarAdapters5);
                    }
                    break;
                case 3:
                    JsonReader jsonReader5 = reader;
                    CustomScalarAdapters customScalarAdapters6 = customScalarAdapters2;
                    bool2 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader5, customScalarAdapters6);
                    break;
                case 4:
                    JsonReader jsonReader6 = reader;
                    CustomScalarAdapters customScalarAdapters7 = customScalarAdapters2;
                    str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader6, customScalarAdapters7);
                    break;
                case 5:
                    JsonReader jsonReader7 = reader;
                    CustomScalarAdapters customScalarAdapters8 = customScalarAdapters2;
                    // name and text use the non-null StringAdapter and are the only fields the
                    // default branch checks before building the result.
                    str2 = (String) Adapters.StringAdapter.fromJson(jsonReader7, customScalarAdapters8);
                    break;
                case 6:
                    JsonReader jsonReader8 = reader;
                    CustomScalarAdapters customScalarAdapters9 = customScalarAdapters2;
                    str3 = (String) Adapters.StringAdapter.fromJson(jsonReader8, customScalarAdapters9);
                    break;
                case 7:
                    JsonReader jsonReader9 = reader;
                    CustomScalarAdapters customScalarAdapters10 = customScalarAdapters2;
                    // Each link is read as its own object: ObjectAdapter wraps LinkAdapter with
                    // the object's opening and closing, and the list itself may still be null.
                    Adapter linksAdapter = new ListAdapter(new ObjectAdapter(LinkAdapter.INSTANCE, false));
                    if (jsonReader9.peek() == JsonReader.Token.NULL) {
                        jsonReader9.skipValue();
                        list3 = null;
                    } else {
                        list3 = (List) linksAdapter.fromJson(jsonReader9, customScalarAdapters10);
                    }
                    break;
                case 8:
                    JsonReader jsonReader10 = reader;
                    CustomScalarAdapters customScalarAdapters11 = customScalarAdapters2;
                    num = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader10, customScalarAdapters11);
                    break;
                case 9:
                    JsonReader jsonReader11 = reader;
                    CustomScalarAdapters customScalarAdapters12 = customScalarAdapters2;
                    AdapterHub textLocationAdapter = AdapterHub.INSTANCE;
                    // An explicit null is skipped and left as null rather than passed to
                    // AdapterHub, which is only given non-null values here.
                    if (jsonReader11.peek() == JsonReader.Token.NULL) {
                        jsonReader11.skipValue();
                        consentTextLocation = null;
                    } else {
                        consentTextLocation = (ConsentTextLocation) textLocationAdapter.fromJson(jsonReader11, customScalarAdapters12);
                    }
                    break;
                case 10:
                    JsonReader jsonReader12 = reader;
                    CustomScalarAdapters customScalarAdapters13 = customScalarAdapters2;
                    str4 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader12, customScalarAdapters13);
                    break;
                case 11:
                    JsonReader jsonReader13 = reader;
                    CustomScalarAdapters customScalarAdapters14 = customScalarAdapters2;
                    bool3 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader13, customScalarAdapters14);
                    break;
                default:
                    // Reached when selectName returns an index outside 0 to 11, which ends the
                    // field loop. For input {"name":"a","text":"b"} this returns a ConsentType
                    // with those two strings and null for the other ten fields; without name or
                    // text, missingField is called.
                    if (str2 == null) {
                        ApolloAssertions.missingField(reader, "name");
                        // throw null only runs if missingField returns, and then raises a
                        // NullPointerException, so this branch never yields a value.
                        throw null;
                    } else if (str3 != null) {
                        return new ConsentType(bool, list, list2, bool2, str, str2, str3, list3, num, consentTextLocation, str4, bool3);
                    } else {
                        ApolloAssertions.missingField(reader, "text");
                        throw null;
                    }
            }
        }
    }

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ConsentType value) throws java.io.IOException {
        // Every field name is written even when its value is null, so the output always has all
        // twelve keys in RESPONSE_NAMES order.
        writer.name("checked");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.checked);
        writer.name("consentTypes");
        Adapter consentTypesAdapter = new ListAdapter(Adapters.StringAdapter);
        List consentTypes = value.consentTypes;
        // Null lists and a null text location are written as JSON null directly, because the list
        // adapters and AdapterHub are only given non-null values.
        if (consentTypes == null) {
            writer.nullValue();
        } else {
            consentTypesAdapter.toJson(writer, customScalarAdapters, consentTypes);
        }
        writer.name("consentTypesIfNotChecked");
        Adapter consentTypesIfNotCheckedAdapter = new ListAdapter(Adapters.NullableStringAdapter);
        List consentTypesIfNotChecked = value.consentTypesIfNotChecked;
        if (consentTypesIfNotChecked == null) {
            writer.nullValue();
        } else {
            consentTypesIfNotCheckedAdapter.toJson(writer, customScalarAdapters, consentTypesIfNotChecked);
        }
        writer.name("required");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.required);
        writer.name("errorMessage");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage);
        writer.name("name");
        // value.name and value.text go to the non-null adapter, matching read, which refuses to
        // build a ConsentType without them.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("text");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text);
        writer.name("links");
        // Built the same way as in read, so a list written here reads back with the same element
        // shape.
        Adapter linksAdapter = new ListAdapter(new ObjectAdapter(LinkAdapter.INSTANCE, false));
        List links = value.links;
        if (links == null) {
            writer.nullValue();
        } else {
            linksAdapter.toJson(writer, customScalarAdapters, links);
        }
        writer.name("sortOrder");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortOrder);
        writer.name("textLocation");
        AdapterHub textLocationAdapter = AdapterHub.INSTANCE;
        ConsentTextLocation textLocation = value.textLocation;
        if (textLocation == null) {
            writer.nullValue();
        } else {
            textLocationAdapter.toJson(writer, customScalarAdapters, textLocation);
        }
        writer.name("title");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title);
        writer.name("visible");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.visible);
    }
}
