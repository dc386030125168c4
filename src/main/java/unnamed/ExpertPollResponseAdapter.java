/*
 * Apollo adapter between ExpertPoll2 and a JSON object with two nullable object fields,
 * contentPage and expertPoll. Their contents are delegated to ContentPageAdapter and
 * ExpertPollAdapter. toJson always writes both names in that order, with null for a missing value.
 * fromJson accepts the keys in any order.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class ExpertPollResponseAdapter implements Adapter {
    public static final ExpertPollResponseAdapter INSTANCE = new ExpertPollResponseAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"contentPage", "expertPoll"});

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
        ExpertPoll2 expertPoll2 = (ExpertPoll2) obj;
        jsonWriter.name("contentPage");
        ContentPageAdapter contentPageAdapter = ContentPageAdapter.INSTANCE;
        // The true flag builds a buffered ObjectAdapter, which holds the whole object in memory
        // before the wrapped adapter handles it.
        ObjectAdapter objectAdapter = new ObjectAdapter(contentPageAdapter, true);
        ContentPage contentPage = expertPoll2.contentPage;
        if (contentPage == null) {
            jsonWriter.nullValue();
        } else {
            objectAdapter.toJson(jsonWriter, customScalarAdapters, contentPage);
        }
        jsonWriter.name("expertPoll");
        ObjectAdapter objectAdapter2 = new ObjectAdapter(ExpertPollAdapter.INSTANCE, true);
        ExpertPoll expertPoll = expertPoll2.expertPoll;
        if (expertPoll == null) {
            jsonWriter.nullValue();
        } else {
            objectAdapter2.toJson(jsonWriter, customScalarAdapters, expertPoll);
        }
    }

    @Override
    public final Object fromJson(JsonReader jsonReader2, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        ContentPage contentPage = null;
        ExpertPoll expertPoll = null;
        // The loop leaves only through the return. selectName gives 0 for contentPage and 1 for
        // expertPoll, and any other result ends reading. A repeated key overwrites the earlier
        // value, and a key that never appears stays null, so an empty object yields
        // ExpertPoll2(null, null).
        while (true) {
            int index = jsonReader2.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new ExpertPoll2(contentPage, expertPoll);
                }
                ExpertPollAdapter expertPollAdapter = ExpertPollAdapter.INSTANCE;
                ObjectAdapter objectAdapter = new ObjectAdapter(expertPollAdapter, true);
                // A JSON null is consumed with skipValue so the reader moves past it. The field is
                // then set to null without calling ExpertPollAdapter.
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    expertPoll = null;
                } else {
                    expertPoll = (ExpertPoll) objectAdapter.fromJson(jsonReader2, customScalarAdapters);
                }
            } else {
                ContentPageAdapter contentPageAdapter = ContentPageAdapter.INSTANCE;
                ObjectAdapter objectAdapter2 = new ObjectAdapter(contentPageAdapter, true);
                if (jsonReader2.peek() == JsonReader.Token.NULL) {
                    jsonReader2.skipValue();
                    contentPage = null;
                } else {
                    contentPage = (ContentPage) objectAdapter2.fromJson(jsonReader2, customScalarAdapters);
                }
            }
        }
    }
}
