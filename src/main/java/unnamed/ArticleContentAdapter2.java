package unnamed;

import java.util.List;

public final class ArticleContentAdapter2 implements Processor2 {
    public static final ArticleContentAdapter2 INSTANCE;
    public static final List TYPENAME_FIELDS;

    static {
        ArticleContentAdapter2 articlecontentadapter2 = new ArticleContentAdapter2();
        INSTANCE = articlecontentadapter2;
        // One-name list, so selectName yields 0 only for "__typename".
        TYPENAME_FIELDS = kotlin.collections.d.c("__typename");
    }

    @Override
    public ArticleContent process(JsonReader2 jsonreader2, CustomScalarAdapters customscalaradapters2) {
        String typename = null;
        // Any result other than 0 ends the loop.
        while (jsonreader2.selectName(TYPENAME_FIELDS) == 0) {
            typename = (String) Adapters.nonNullString.process(jsonreader2, customscalaradapters2);
        }
        jsonreader2.endObject();
        AfcQuizData content2 = ContentAdapter.parseContent(jsonreader2, customscalaradapters2);
        // The check comes after the content is parsed, so a missing "__typename" fails only once
        // the content has been consumed.
        if (typename == null) {
            // reports the missing field; the call does not return
            Assertions.missingField(jsonreader2, "__typename");
            throw null;
        }
        return new ArticleContent(typename, content2);
    }

    @Override
    public void dispatch(JsonWriter jsonwriter, CustomScalarAdapters customscalaradapters, Object value) {
        // Writes "__typename" first, then the content fields in a fixed order; every string goes
        // through the non-null adapter.
        ArticleContent articlecontent = (ArticleContent) value;
        jsonwriter.name("__typename");
        Adapters.nonNullString.dispatch(jsonwriter, customscalaradapters, articlecontent.typename);
        // unused; only reads the content field list
        List fieldNames = ContentAdapter.FIELD_NAMES;
        AfcQuizData content = articlecontent.content;
        jsonwriter.name("eyebrow");
        NonNullAdapter stringAdapter = Adapters.nonNullString;
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.eyebrow);
        jsonwriter.name("title");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.title);
        jsonwriter.name("body");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.body);
        jsonwriter.name("description");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.description);
        jsonwriter.name("disclaimer");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.disclaimer);
        jsonwriter.name("medicalReviewerUrl");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.medicalReviewerUrl);
        jsonwriter.name("medicalReviewerName");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.medicalReviewerName);
        jsonwriter.name("medicalReviewerTitle");
        stringAdapter.dispatch(jsonwriter, customscalaradapters, content.medicalReviewerTitle);
        jsonwriter.name("questions");
        QuestionAdapter questionadapter = QuestionAdapter.INSTANCE;
        ObjectAdapter questionadapter2 = new ObjectAdapter(questionadapter, true);
        ListOrNullAdapter listAdapter = new ListOrNullAdapter(questionadapter2, 0);
        List questions = content.questions;
        // A null list writes an explicit JSON null, so the "questions" name always gets a value.
        if (questions == null) {
            jsonwriter.nullValue();
        } else {
            listAdapter.write(jsonwriter, customscalaradapters, (List) questions);
        }
    }
}
