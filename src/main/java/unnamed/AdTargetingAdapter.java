/*
 * Converts an AdTargeting value to and from a JSON object whose one field, "adTargeting", holds a
 * list of objects that ItemAdapter reads and writes, through ObjectAdapter and ListAdapter. toJson
 * writes the field name, then either JSON null or the list. fromJson walks the object's names
 * against FIELD_NAMES, keeps the list when it sees that field, and builds the AdTargeting once
 * selectName gives any other result. The static block creates the shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class AdTargetingAdapter implements Adapter {
    public static final AdTargetingAdapter INSTANCE;
    public static final List FIELD_NAMES;

    static {
        AdTargetingAdapter adapter = new AdTargetingAdapter();
        INSTANCE = adapter;
        List fieldNames = kotlin.collections.CollectionsKt.listOf("adTargeting");
        FIELD_NAMES = fieldNames;
    }

    @Override  // unnamed.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object object) throws java.io.IOException {
        AdTargeting value = (AdTargeting)object;
        writer.getClass();
        context.getClass();
        value.getClass();
        writer.name("adTargeting");
        Adapter itemAdapter = new ObjectAdapter(ItemAdapter.INSTANCE, false);
        Adapter listAdapter = new ListAdapter(itemAdapter);
        List targets = value.targets;
        // A null list still writes the field name, followed by JSON null, so the key is always
        // present in the output.
        if(targets == null) {
            writer.nullValue();
            return;
        }
        listAdapter.toJson(writer, context, targets);
    }

    @Override  // unnamed.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        reader.getClass();
        context.getClass();
        List list = null;
        while(true) {
            // selectName gives the index of the current name in FIELD_NAMES. Index 0 is
            // "adTargeting", and any other result ends the loop. A missing field therefore builds
            // AdTargeting with a null list.
            switch(reader.selectName(AdTargetingAdapter.FIELD_NAMES)) {
                case 0: {
                    // An explicit JSON null has to be consumed with nextNull before the next
                    // selectName. It reads back as a null list rather than an empty one.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        list = null;
                    }
                    else
                        list = (List)new ListAdapter(new ObjectAdapter(ItemAdapter.INSTANCE, false)).fromJson(reader, context);
                    break;
                }
                default: {
                    return new AdTargeting(list);
                }
            }
        }
    }
}
