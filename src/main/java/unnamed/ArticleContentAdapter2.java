/*
 * Reads and writes an ArticleContent as the fields of one JSON object, without opening or closing
 * that object itself. Reading first collects __typename, then rewinds the reader and lets
 * ContentAdapter.parseContent read the quiz fields from that same object, so both parts share one
 * level of JSON. Writing mirrors this: __typename, then eight string fields and the questions
 * list, all flat beside it. INSTANCE is the shared singleton and TYPENAME_FIELDS the one-name list
 * used for matching.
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

public final class ArticleContentAdapter2 implements Adapter {
    public static final ArticleContentAdapter2 INSTANCE;
    public static final List TYPENAME_FIELDS;

    static {
        ArticleContentAdapter2 articlecontentadapter2 = new ArticleContentAdapter2();
        INSTANCE = articlecontentadapter2;
        TYPENAME_FIELDS = kotlin.collections.CollectionsKt.listOf("__typename");
    }

    @Override
    public ArticleContent fromJson(JsonReader jsonreader2, CustomScalarAdapters customscalaradapters2) throws java.io.IOException {
        String typename = null;
        // selectName yields 0 only while the next name is __typename; any other result ends the
        // loop, and a repeated __typename overwrites the earlier value.
        while (jsonreader2.selectName(TYPENAME_FIELDS) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(jsonreader2, customscalaradapters2);
        }
        // Rewinding puts the reader back at the object's first field, so parseContent also sees
        // the names this loop passed over.
        jsonreader2.rewind();
        AfcQuizData content2 = ContentAdapter.parseContent(jsonreader2, customscalaradapters2);
        // The check runs after the content is parsed, so a missing __typename is reported only
        // once the rest of the object has been read.
        if (typename == null) {
            // reports the missing field; the call does not return
            ApolloAssertions.missingField(jsonreader2, "__typename");
            throw null;
        }
        return new ArticleContent(typename, content2);
    }

    @Override
    public void toJson(JsonWriter jsonwriter, CustomScalarAdapters customscalaradapters, Object value) throws java.io.IOException {
        ArticleContent articlecontent = (ArticleContent) value;
        jsonwriter.name("__typename");
        Adapters.StringAdapter.toJson(jsonwriter, customscalaradapters, articlecontent.typename);
        // unused; only reads the content field list
        List fieldNames = ContentAdapter.FIELD_NAMES;
        AfcQuizData content = articlecontent.content;
        jsonwriter.name("eyebrow");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.eyebrow);
        jsonwriter.name("title");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.title);
        jsonwriter.name("body");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.body);
        jsonwriter.name("description");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.description);
        jsonwriter.name("disclaimer");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.disclaimer);
        jsonwriter.name("medicalReviewerUrl");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.medicalReviewerUrl);
        jsonwriter.name("medicalReviewerName");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.medicalReviewerName);
        jsonwriter.name("medicalReviewerTitle");
        stringAdapter.toJson(jsonwriter, customscalaradapters, content.medicalReviewerTitle);
        jsonwriter.name("questions");
        QuestionAdapter questionadapter = QuestionAdapter.INSTANCE;
        // Each question is written as an object through QuestionAdapter, and the ListAdapter wraps
        // them in a JSON array.
        ObjectAdapter questionadapter2 = new ObjectAdapter(questionadapter, true);
        Adapter listAdapter = new ListAdapter(questionadapter2);
        List questions = content.questions;
        // Only the list is null-checked here; the eight string fields above go through the
        // non-null StringAdapter.
        if (questions == null) {
            jsonwriter.nullValue();
        } else {
            listAdapter.toJson(jsonwriter, customscalaradapters, (List) questions);
        }
    }
}
