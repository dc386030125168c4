/*
 * Converts SiteLabelData to and from Apollo JSON through a single nullable siteLabel field that
 * holds a list of objects handled by SiteLabelItemAdapter. Writing emits the field name and then
 * either null or the list. Reading keeps the field's value, and the list stays null when the field
 * is absent or null.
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

public final class SiteLabelAdapter implements Adapter {
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("siteLabel");
    public static final SiteLabelAdapter INSTANCE = new SiteLabelAdapter();

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        SiteLabelData models = (SiteLabelData) value;
        writer.getClass();
        customScalarAdapters.getClass();
        models.getClass();
        writer.name("siteLabel");
        Adapter stringAdapter = Adapters.StringAdapter;
        // Each list element is an object handled by the item adapter, and the false flag means
        // elements are read straight from the stream without buffering.
        Adapter adapter = new ListAdapter(new ObjectAdapter(SiteLabelItemAdapter.INSTANCE, false));
        List siteLabels = models.siteLabels;
        // A null list is written as JSON null after the name, so the siteLabel key is always
        // present in the output.
        if (siteLabels == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, siteLabels);
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        List list = null;
        // Keeps reading while the next key is siteLabel, so a repeated key overwrites the earlier
        // value; the first other key or the end of the object stops the loop.
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter stringAdapter = Adapters.StringAdapter;
            Adapter adapter = new ListAdapter(new ObjectAdapter(SiteLabelItemAdapter.INSTANCE, false));
            Object value;
            // An explicit JSON null is consumed with nextNull so the reader moves past it, leaving
            // the list null.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            list = (List) value;
        }
        // The result is built even when no siteLabel key was seen, and in that case it holds a
        // null list.
        return new SiteLabelData(list);
    }
}
