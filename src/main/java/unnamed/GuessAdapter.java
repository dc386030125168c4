package unnamed;

import java.util.List;

public final class GuessAdapter implements Processor2 {
    public static final GuessAdapter INSTANCE;
    public static final List KEYS;

    static {
        final GuessAdapter afcQuizContent_GuessAdapter;
        afcQuizContent_GuessAdapter = new GuessAdapter();
        INSTANCE = afcQuizContent_GuessAdapter;
        // Index 0 is guess and index 1 is guessNumber, and process relies on this order.
        KEYS = kotlin.collections.e.i(new String[]{"guess", "guessNumber"});
    }

    @Override
    public void dispatch(final JsonOutputWriter jsonWriter, final ScalarAdapters customScalarAdapters, final Object o) {
        final Guess guess = (Guess)o;
        jsonWriter.name("guess");
        BuiltInAdapters.NULLABLE_STRING.dispatch(jsonWriter, customScalarAdapters, guess.guess);
        jsonWriter.name("guessNumber");
        BuiltInAdapters.NULLABLE_INT.dispatch(jsonWriter, customScalarAdapters, guess.guessNumber);
    }

    @Override
    public Object process(final JsonReader2 jsonReader2, final ScalarAdapters customScalarAdapters) {
        String s = null;
        Integer processInt = null;
        while (true) {
            final int index = jsonReader2.selectName(GuessAdapter.KEYS);
            if (index != 0) {
                if (index != 1) {
                    return new Guess(s, processInt);
                }
                processInt = (Integer) BuiltInAdapters.NULLABLE_INT.process(jsonReader2, customScalarAdapters);
            }
            else {
                s = (String) BuiltInAdapters.NULLABLE_STRING.process(jsonReader2, customScalarAdapters);
            }
        }
    }
}
