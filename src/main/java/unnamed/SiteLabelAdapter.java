package unnamed;

import java.util.List;

/**
 * Maps SiteLabelData to one JSON field, "siteLabel", holding a nullable list of items.
 */
public final class SiteLabelAdapter implements Processor2 {
    public static final List FIELD_NAMES = kotlin.collections.d.c("siteLabel");
    public static final SiteLabelAdapter INSTANCE = new SiteLabelAdapter();

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        SiteLabelData models = (SiteLabelData) value;
        writer.getClass();
        customScalarAdapters.getClass();
        models.getClass();
        writer.name("siteLabel");
        StringAdapter stringAdapter = Adapters.STRING;
        ListOrNullAdapter adapter = new ListOrNullAdapter(new ObjectAdapter(SiteLabelItemAdapter.INSTANCE, false), 0);
        List siteLabels = models.siteLabels;
        // A null list is written as an explicit JSON null, not left out.
        if (siteLabels == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, siteLabels);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        List list = null;
        // Stops at the first name that is not "siteLabel" or at the end of the object. A repeated
        // field overwrites the earlier one; an absent field leaves the list null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            StringAdapter stringAdapter = Adapters.STRING;
            ListOrNullAdapter adapter = new ListOrNullAdapter(new ObjectAdapter(SiteLabelItemAdapter.INSTANCE, false), 0);
            Object value;
            // A JSON null is consumed here without calling the list adapter, which gives a null
            // list.
            if (reader.peek() == JsonTokenKind.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.process(reader, customScalarAdapters);
            }
            list = (List) value;
        }
        return new SiteLabelData(list);
    }
}
