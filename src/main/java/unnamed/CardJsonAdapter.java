/*
 * Reads a story-pack GraphQL fragment from an Apollo JsonReader. A loop reads __typename, readMore
 * and slides in whatever order they appear. At the first other name, it rewinds so
 * AfcPackFragmentAdapter can parse the same object for its own fields. Both results are combined
 * into one AfcStoryPackFragment. __typename is required, while readMore and slides may be absent
 * or JSON null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class CardJsonAdapter {
    /**
     * Order matters: selectName returns the index into this list, so 0 is __typename, 1 is
     * readMore and 2 is slides.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"__typename", "readMore", "slides"});

    public static AfcStoryPackFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String typenamePackFragment = null;
        ReadMore2 readMorePackFragment = null;
        List slidesPackFragment = null;

        while (true) {
            // Any result other than 0, 1 or 2 ends the loop and starts the fragment-merge step
            // below.
            int field = reader.selectName(CardJsonAdapter.FIELD_NAMES);
            if (field != 0) {
                if (field != 1) {
                    if (field != 2) {
                        // Rewinding returns the reader to the start of the object, so the
                        // pack-fragment adapter sees every field, including the three already
                        // read.
                        reader.rewind();
                        AfcPackFragment packFragment = AfcPackFragmentAdapter.fromJson(reader, customScalarAdapters);
                        // The check happens only after the whole object is consumed, so __typename
                        // may come after the other fields.
                        if (typenamePackFragment == null) {
                            ApolloAssertions.missingField(reader, "__typename");
                            throw null;
                        }
                        return new AfcStoryPackFragment(typenamePackFragment, readMorePackFragment, slidesPackFragment, packFragment);
                    }
                    SlideJsonAdapter slideAdapter = SlideJsonAdapter.INSTANCE;
                    com.apollographql.apollo3.api.Adapter<String> stringAdapter = Adapters.StringAdapter;
                    ObjectAdapter objectAdapter = new ObjectAdapter(slideAdapter, true);
                    Adapter listAdapter = new ListAdapter(objectAdapter);
                    Object slidesStory;
                    // A JSON null is consumed explicitly and stored as null, rather than passed to
                    // the list adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        slidesStory = null;
                    } else {
                        slidesStory = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // A repeated slides key overwrites the earlier value, and the same holds for
                    // readMore and __typename.
                    slidesPackFragment = (List) slidesStory;
                    continue;
                }
                ReadMoreAdapter readMoreAdapter = ReadMoreAdapter.INSTANCE;
                com.apollographql.apollo3.api.Adapter<String> stringAdapter = Adapters.StringAdapter;
                ObjectAdapter objectAdapter = new ObjectAdapter(readMoreAdapter, true);
                Object readMoreStory;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    readMoreStory = null;
                } else {
                    readMoreStory = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                readMorePackFragment = (ReadMore2) readMoreStory;
                continue;
            }
            // Read as a plain non-null string. A JSON null here fails inside the string adapter
            // instead of being stored.
            typenamePackFragment = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }
}
