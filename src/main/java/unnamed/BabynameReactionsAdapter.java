/*
 * Reads and writes a BabynameReactionsFavorite whose single field, babynameReactions, is a
 * nullable nested object. That object goes through BabynameReactionsValueAdapter wrapped in an
 * ObjectAdapter. fromJson and toJson mirror each other, and both map JSON null to a null field.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BabynameReactionsAdapter implements Adapter {
    public static final BabynameReactionsAdapter INSTANCE = new BabynameReactionsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("babynameReactions");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        BabynameReactions babynameReactions = null;
        // selectName returns the field's index in FIELD_NAMES, so only 0 (babynameReactions)
        // continues the loop. An unknown name or the object's end stops it. A missing field leaves
        // null, and if the field repeats, the last value wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            BabynameReactionsValueAdapter valueAdapter = BabynameReactionsValueAdapter.INSTANCE;
            CommonAdapter commonAdapter = Adapters.common;
            // With buffered set to false, the nested object is read straight from the stream.
            Adapter adapter = new ObjectAdapter(valueAdapter, false);
            Object value;
            // A JSON null is consumed with skipValue so the reader moves past it and the field
            // stays null, rather than the null token reaching the object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            babynameReactions = (BabynameReactions) value;
        }
        return new BabynameReactionsFavorite(babynameReactions);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        BabynameReactionsFavorite favorite = (BabynameReactionsFavorite) value;
        // The name is written before the null check, so the output always has the key, with a null
        // value when the field is absent.
        writer.name("babynameReactions");
        BabynameReactionsValueAdapter valueAdapter = BabynameReactionsValueAdapter.INSTANCE;
        CommonAdapter commonAdapter = Adapters.common;
        Adapter adapter = new ObjectAdapter(valueAdapter, false);
        BabynameReactions babynameReactions = favorite.babynameReactions;
        if (babynameReactions == null) {
            writer.nullValue();
            return;
        }
        adapter.toJson(writer, customScalarAdapters, babynameReactions);
    }
}
