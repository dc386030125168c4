package unnamed;

import java.util.List;

public abstract class CardJsonAdapter implements Processor2 {
    /**
     * The order fixes selectName's results: 0 is __typename, 1 is readMore, 2 is slides.
     * Reordering this list breaks the branches in fromJson.
     */
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"__typename", "readMore", "slides"});

    public static AfcStoryPackFragment fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        String typenamePackFragment = null;
        ReadMore readMorePackFragment = null;
        List slidesPackFragment = null;

        while (true) {
            int field = reader.selectName(CardJsonAdapter.FIELD_NAMES);
            // Any other result ends the loop: the reader is rewound and the same object is read
            // again as AfcPackFragment.
            if (field != 0) {
                if (field != 1) {
                    if (field != 2) {
                        reader.rewind();
                        AfcPackFragment packFragment = AfcPackFragmentAdapter.fromJson(reader, customScalarAdapters);
                        // __typename is required. Without it this fails rather than building a
                        // fragment.
                        if (typenamePackFragment == null) {
                            JsonUtils.missingField(reader, "__typename");
                            throw null;
                        }
                        return new AfcStoryPackFragment(typenamePackFragment, readMorePackFragment, slidesPackFragment, packFragment);
                    }
                    SlideJsonAdapter slideAdapter = SlideJsonAdapter.INSTANCE;
                    AdConfigHelper stringAdapter = BuiltInAdapters.STRING;
                    ObjectAdapter objectAdapter = new ObjectAdapter(slideAdapter, true);
                    ListOrNullAdapter listAdapter = new ListOrNullAdapter(objectAdapter, 0);
                    Object slidesStory;
                    // A JSON null is consumed and stored as null. Otherwise each list element is
                    // parsed by SlideJsonAdapter.
                    if (reader.peek() == JsonToken2.NULL) {
                        reader.nextNull();
                        slidesStory = null;
                    } else {
                        slidesStory = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    slidesPackFragment = (List) slidesStory;
                    continue;
                }
                TypenameAdapter6 readMoreAdapter = TypenameAdapter6.INSTANCE;
                AdConfigHelper stringAdapter = BuiltInAdapters.STRING;
                ObjectAdapter objectAdapter = new ObjectAdapter(readMoreAdapter, true);
                Object readMoreStory;
                // As with slides, a JSON null leaves readMore null.
                if (reader.peek() == JsonToken2.NULL) {
                    reader.nextNull();
                    readMoreStory = null;
                } else {
                    readMoreStory = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                readMorePackFragment = (ReadMore) readMoreStory;
                continue;
            }
            // A repeated key overwrites the earlier value, here and in the other branches.
            typenamePackFragment = (String) BuiltInAdapters.STRING.fromJson(reader, customScalarAdapters);
        }
    }
}
