/*
 * Apollo adapter that converts a reactions object with three nullable nested fields, favorite,
 * like and dislike, to and from JSON. fromJson loops over selectName against FIELD_NAMES and
 * decodes each matched field with its own nested adapter wrapped in ObjectAdapter. It builds the
 * result once selectName returns an index outside 0 to 2. toJson writes the three fields in the
 * same fixed order through one shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class BabynameReactionsSerializer implements Adapter {
    public static final BabynameReactionsSerializer INSTANCE;

    /**
     * The order fixes the selectName indices: 0 favorite, 1 like, 2 dislike.
     */
    public static final List FIELD_NAMES;

    static {
        BabynameReactionsSerializer instance = new BabynameReactionsSerializer();
        INSTANCE = instance;
        FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"babynameReactionsFavorite", "babynameReactionsLike", "babynameReactionsDislike"});
    }

    /**
     * Fields absent from the JSON stay null, and a field seen twice keeps its last value. The
     * enclosing object's begin and end are not read here.
     */
    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        BabynameReactionsFavorite favorite = null;
        BabynameReactionsLike like = null;
        BabynameReactionsDislike dislike = null;

        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            // The nested checks send index 2 to dislike, 1 to like and 0 to favorite; any other
            // index ends the loop.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        return new BabynameReactions(favorite, like, dislike);
                    }

                    BabynameReactionsDislikeAdapter dislikeAdapter = BabynameReactionsDislikeAdapter.INSTANCE;
                    ObjectAdapter objectAdapter = new ObjectAdapter(dislikeAdapter, false);
                    Object value;
                    // An explicit JSON null is consumed with skipValue and stored as null rather
                    // than passed to the nested adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        value = null;
                    } else {
                        value = objectAdapter.fromJson(reader, customScalarAdapters);
                    }

                    dislike = (BabynameReactionsDislike) value;
                    continue;
                }

                BabynameReactionsLikeAdapter likeAdapter = BabynameReactionsLikeAdapter.INSTANCE;
                ObjectAdapter objectAdapter = new ObjectAdapter(likeAdapter, false);
                Object value;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    value = null;
                } else {
                    value = objectAdapter.fromJson(reader, customScalarAdapters);
                }

                like = (BabynameReactionsLike) value;
                continue;
            }

            // Favorite is decoded with BabynameReactionsAdapter, not a favorite-specific adapter.
            BabynameReactionsAdapter favoriteAdapter = BabynameReactionsAdapter.INSTANCE;
            ObjectAdapter objectAdapter = new ObjectAdapter(favoriteAdapter, false);
            Object value;
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                value = null;
            } else {
                value = objectAdapter.fromJson(reader, customScalarAdapters);
            }

            favorite = (BabynameReactionsFavorite) value;
        }
    }

    /**
     * Always emits all three names in fixed order, writing JSON null for absent values, so null
     * fields still appear as keys.
     */
    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        BabynameReactions reactions = (BabynameReactions) value;
        writer.name("babynameReactionsFavorite");
        BabynameReactionsAdapter favoriteAdapter = BabynameReactionsAdapter.INSTANCE;
        ObjectAdapter objectAdapter = new ObjectAdapter(favoriteAdapter, false);
        BabynameReactionsFavorite favorite = reactions.favorite;
        if (favorite == null) {
            writer.nullValue();
        } else {
            objectAdapter.toJson(writer, customScalarAdapters, favorite);
        }

        writer.name("babynameReactionsLike");
        BabynameReactionsLikeAdapter likeAdapter = BabynameReactionsLikeAdapter.INSTANCE;
        ObjectAdapter likeObjectAdapter = new ObjectAdapter(likeAdapter, false);
        BabynameReactionsLike like = reactions.like;
        if (like == null) {
            writer.nullValue();
        } else {
            likeObjectAdapter.toJson(writer, customScalarAdapters, like);
        }

        writer.name("babynameReactionsDislike");
        BabynameReactionsDislikeAdapter dislikeAdapter = BabynameReactionsDislikeAdapter.INSTANCE;
        ObjectAdapter dislikeObjectAdapter = new ObjectAdapter(dislikeAdapter, false);
        BabynameReactionsDislike dislike = reactions.dislike;
        if (dislike == null) {
            writer.nullValue();
            return;
        }
        dislikeObjectAdapter.toJson(writer, customScalarAdapters, dislike);
    }
}
