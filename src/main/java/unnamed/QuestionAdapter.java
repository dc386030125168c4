package unnamed;

import java.util.List;

public abstract class QuestionAdapter implements Processor2 {
    public static Question readQuestion(JsonReader2 reader, CustomScalarAdapters scalarAdapters) {
        reader.getClass();
        scalarAdapters.getClass();
        String text = null;
        List answers = null;

        while (true) {
            final int fieldIndex = reader.selectName(FIELD_NAMES);
            switch (fieldIndex) {
                case 0:
                    text = (String) Adapters.a.fromJson(reader, scalarAdapters);
                    break;
                case 1: {
                    AnswerAdapter answerAdapter = AnswerAdapter.INSTANCE;
                    StringTypeAdapter stringAdapter = Adapters.a;
                    ListOrNullAdapter listAdapter = new ListOrNullAdapter(new ObjectAdapter(answerAdapter, true), 0);
                    if (reader.peek() == JsonToken2.NULL) {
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
                        AdListenerHolder.missingField(reader, "text");
                        throw null;
                    }
                    return new Question(text, answers);
            }
        }
    }

    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"text", "answers"});
}
