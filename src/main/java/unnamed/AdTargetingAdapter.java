package unnamed;

import java.util.List;

public final class AdTargetingAdapter implements JsonAdapter {
    public static final AdTargetingAdapter INSTANCE;
    public static final List FIELD_NAMES;

    static {
        AdTargetingAdapter adapter = new AdTargetingAdapter();
        INSTANCE = adapter;
        // The position in this list is the index selectName returns, so index 0 means adTargeting.
        List fieldNames = kotlin.collections.d.c("adTargeting");
        FIELD_NAMES = fieldNames;
    }

    @Override  // unnamed.JsonAdapter
    public final void dispatch(JsonWriter writer, AdapterContext context, Object object) {
        AdTargeting value = (AdTargeting)object;
        writer.getClass();
        context.getClass();
        value.getClass();
        writer.name("adTargeting");
        OperationVariables itemAdapter = new OperationVariables(ItemAdapter.INSTANCE, false);
        ListAdapter2 listAdapter = new ListAdapter2(itemAdapter, 0);
        List targets = value.targets;
        // A null targets list is written as an explicit JSON null instead of an empty array.
        if(targets == null) {
            writer.nullValue();
            return;
        }
        listAdapter.dispatch(writer, context, targets);
    }

    @Override  // unnamed.JsonAdapter
    public final Object process(JsonReader2 reader, AdapterContext context) {
        reader.getClass();
        context.getClass();
        List list = null;
        while(true) {
            // Any index other than 0 ends reading. If the field never appears, the list stays
            // null.
            switch(reader.selectName(AdTargetingAdapter.FIELD_NAMES)) {
                case 0: {
                    // An explicit null is consumed so the reader moves past it.
                    if(reader.peek() == JsonToken2.NULL) {
                        reader.nextNull();
                        list = null;
                    }
                    else
                        list = (List)new ListAdapter2(new OperationVariables(ItemAdapter.INSTANCE, false), 0).process(reader, context);
                    break;
                }
                default: {
                    return new AdTargeting(list);
                }
            }
        }
    }
}
