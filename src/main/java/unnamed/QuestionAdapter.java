package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class QuestionAdapter implements Adapter {
    public static Question readQuestion(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        reader.getClass();
        scalarAdapters.getClass();
        String text = null;
        List answers = null;

        while (true) {
            final int fieldIndex = reader.selectName(FIELD_NAMES);
            switch (fieldIndex) {
                case 0:
                    text = (String) Adapters.StringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 1: {
                    AnswerAdapter answerAdapter = AnswerAdapter.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    Adapter listAdapter = new ListAdapter(new ObjectAdapter(answerAdapter, true));
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        answers = null;
                    }
                    else {
                        answers = (List) listAdapter.fromJson(reader, scalarAdapters);
                    }
                    break;
                }
                default:
                    if(text == null) {
                        ApolloAssertions.missingField(reader, "text");
                        throw null;
                    }
                    return new Question(text, answers);
            }
        }
    }

    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"text", "answers"});
}
