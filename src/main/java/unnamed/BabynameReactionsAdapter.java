package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BabynameReactionsAdapter implements JsonAdapter {
    public static final BabynameReactionsAdapter INSTANCE = new BabynameReactionsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("babynameReactions");

    @Override
    public Object process(JsonReader2 reader, AdapterContext customScalarAdapters) {
        BabynameReactions babynameReactions = null;
        // Reads fields while the next name is "babynameReactions" (index 0). If it repeats, the
        // last value wins. An absent field gives null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            BabynameReactionsValueAdapter valueAdapter = BabynameReactionsValueAdapter.INSTANCE;
            CommonAdapter commonAdapter = Adapters.common;
            WrappingAdapter adapter = new WrappingAdapter(valueAdapter, false);
            Object value;
            // A JSON null is consumed and becomes null instead of reaching the value adapter.
            if (reader.peek() == JsonValueType.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = adapter.process(reader, customScalarAdapters);
            }
            babynameReactions = (BabynameReactions) value;
        }
        return new BabynameReactionsFavorite(babynameReactions);
    }

    @Override
    public void dispatch(JsonWriter writer, AdapterContext customScalarAdapters, Object value) {
        BabynameReactionsFavorite favorite = (BabynameReactionsFavorite) value;
        // The name is always written, so a null value comes out as an explicit JSON null.
        writer.name("babynameReactions");
        BabynameReactionsValueAdapter valueAdapter = BabynameReactionsValueAdapter.INSTANCE;
        CommonAdapter commonAdapter = Adapters.common;
        WrappingAdapter adapter = new WrappingAdapter(valueAdapter, false);
        BabynameReactions babynameReactions = favorite.babynameReactions;
        if (babynameReactions == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, babynameReactions);
    }
}
