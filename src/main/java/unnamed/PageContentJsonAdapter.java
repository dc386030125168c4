/*
 * Reads and writes an object with id, contentPage and slideShow fields through two static helpers,
 * handing contentPage to AdItemSerializer and slideShow to StoryAdapter. Reading requires id,
 * while both nested objects may be null in either direction. Fields are written in the same order
 * as NAMES.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class PageContentJsonAdapter implements Adapter {
    /**
     * selectName returns an index into this list: 0 for id, 1 for contentPage and 2 for slideShow.
     */
    public static final List NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"id", "contentPage", "slideShow"});

    /**
     * Loops until selectName gives an index outside 0..2, then validates and returns. A key seen
     * twice keeps its last value.
     */
    public static OnSlideShow2 read(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        jsonReader2.getClass();
        customScalarAdapters.getClass();
        Integer num = null;
        ContentPage contentPage = null;
        SlideShowData slideShowData = null;
        while (true) {
            int selected = jsonReader2.selectName(NAMES);
            if (selected == 0) {
                num = (Integer) Adapters.IntAdapter.fromJson(jsonReader2, customScalarAdapters);
            } else if (selected == 1) {
                ObjectAdapter objectAdapter = new ObjectAdapter(AdItemSerializer.INSTANCE, false);
                Object obj;
                // An explicit JSON null is consumed with nextNull rather than being handed to the
                // object adapter. The slideShow branch below does the same.
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.nextNull();
                    obj = null;
                } else {
                    obj = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
                contentPage = (ContentPage) obj;
            } else if (selected != 2) {
                // Only id is mandatory. ApolloAssertions.missingField reports it, and the throw
                // null still stops with a NullPointerException should that call return.
                if (num == null) {
                    ApolloAssertions.missingField(jsonReader2, "id");
                    throw null;
                }
                return new OnSlideShow2(num, contentPage, slideShowData);
            } else {
                ObjectAdapter objectAdapter = new ObjectAdapter(StoryAdapter.INSTANCE, false);
                Object obj;
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.nextNull();
                    obj = null;
                } else {
                    obj = objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
                slideShowData = (SlideShowData) obj;
            }
        }
    }

    /**
     * onSlideShow2 must be non-null. Its id is always written, while contentPage and slideShow are
     * written as JSON null when absent.
     */
    public static void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, OnSlideShow2 onSlideShow2) throws java.io.IOException {
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        onSlideShow2.getClass();
        jsonWriter.name("id");
        // writeThenName receives the id, its IntAdapter and the next field name, contentPage,
        // whose value is written right after.
        StringUtils.writeThenName(onSlideShow2.id, Adapters.IntAdapter, jsonWriter, customScalarAdapters, "contentPage");
        ObjectAdapter objectAdapter = new ObjectAdapter(AdItemSerializer.INSTANCE, false);
        ContentPage contentPage = onSlideShow2.contentPage;
        if (contentPage == null) {
            jsonWriter.nullValue();
        } else {
            objectAdapter.toJson(jsonWriter, customScalarAdapters, contentPage);
        }
        jsonWriter.name("slideShow");
        ObjectAdapter objectAdapter2 = new ObjectAdapter(StoryAdapter.INSTANCE, false);
        SlideShowData slideShowData = onSlideShow2.slideShow;
        // Returns early after writing null, so only a present slideShow reaches StoryAdapter.
        if (slideShowData == null) {
            jsonWriter.nullValue();
            return;
        }
        objectAdapter2.toJson(jsonWriter, customScalarAdapters, slideShowData);
    }
}
