/*
 * The reader must support rewind, as the same object is scanned twice; in Apollo only a buffered
 * reader that replays the object does. Both results are paired in a QuizQuestion, and readQuestion
 * can also be called alone on a fresh object.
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

/**
 * Reads one quiz question ("questions { __typename ...AfcQuizQuestionFragment }", AfcHomeFeedAllQuery) for
 * ContentAdapter: its __typename, then the object again (rewound) as the AfcQuizQuestionFragment.
 */
public final class QuestionAdapter implements Adapter {
    public static final QuestionAdapter INSTANCE = new QuestionAdapter();
    private static final List TYPENAME_FIELD = kotlin.collections.CollectionsKt.listOf("__typename");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        String typename = null;
        // The one-name list makes selectName match only __typename; the loop ends when no further
        // match remains, and a repeated key keeps its last value.
        while (reader.selectName(TYPENAME_FIELD) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, scalarAdapters);
        }
        reader.rewind();
        AfcQuizQuestionFragment question = readQuestion(reader, scalarAdapters);
        // This check comes after readQuestion, so a missing text is reported before a missing
        // __typename.
        if (typename == null) {
            ApolloAssertions.missingField(reader, "__typename");
            throw null;
        }
        return new QuizQuestion(typename, question);
    }

    /** Writes the question's __typename: nothing writes a feed back out. */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters scalarAdapters, Object value) throws java.io.IOException {
        writer.name("__typename");
        // value must be a QuizQuestion, or the cast throws ClassCastException.
        Adapters.StringAdapter.toJson(writer, scalarAdapters, ((QuizQuestion) value).__typename);
    }

    public static AfcQuizQuestionFragment readQuestion(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        // The getClass calls throw a NullPointerException for a null reader or adapter set.
        reader.getClass();
        scalarAdapters.getClass();
        String text = null;
        List answers = null;

        while (true) {
            final int fieldIndex = reader.selectName(FIELD_NAMES);
            switch (fieldIndex) {
                case 0:
                    text = Adapters.StringAdapter.fromJson(reader, scalarAdapters);
                    break;
                case 1: {
                    AnswerAdapter answerAdapter = AnswerAdapter.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // Answers are read through AnswerAdapter with a buffered ObjectAdapter, and a
                    // JSON null leaves answers null; only text is required.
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
                // Reached when no name from FIELD_NAMES remains; throw null runs only if
                // missingField returns.
                default:
                    if(text == null) {
                        ApolloAssertions.missingField(reader, "text");
                        throw null;
                    }
                    return new AfcQuizQuestionFragment(text, answers);
            }
        }
    }

    /**
     * Index 0 is text and 1 is answers, matching the cases above.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"text", "answers"});
}
