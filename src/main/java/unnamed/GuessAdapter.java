/*
 * Converts a Guess to and from a JSON object with two nullable fields, guess as a string and
 * guessNumber as an int, through the shared INSTANCE.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class GuessAdapter implements Adapter {
    public static final GuessAdapter INSTANCE;
    public static final List KEYS;

    static {
        final GuessAdapter afcQuizContent_GuessAdapter;
        afcQuizContent_GuessAdapter = new GuessAdapter();
        INSTANCE = afcQuizContent_GuessAdapter;
        // A key's position in this list is the index that fromJson switches on.
        KEYS = kotlin.collections.CollectionsKt.listOf(new String[]{"guess", "guessNumber"});
    }

    @Override
    public void toJson(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) throws java.io.IOException {
        final Guess guess = (Guess)o;
        // Both names are always written, even when their values are null.
        jsonWriter.name("guess");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, guess.getGuess());
        jsonWriter.name("guessNumber");
        Adapters.NullableIntAdapter.toJson(jsonWriter, customScalarAdapters, guess.getGuessNumber());
    }

    @Override
    public Object fromJson(final JsonReader jsonReader2, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String s = null;
        Integer processInt = null;
        while (true) {
            // selectName gives the key's position in KEYS: 0 fills s and 1 fills processInt. Any
            // other result returns the Guess, so a key never seen stays null and a repeated key
            // keeps its last value.
            final int index = jsonReader2.selectName(GuessAdapter.KEYS);
            if (index != 0) {
                if (index != 1) {
                    return new Guess(s, processInt);
                }
                processInt = Adapters.NullableIntAdapter.fromJson(jsonReader2, customScalarAdapters);
            }
            else {
                s = Adapters.NullableStringAdapter.fromJson(jsonReader2, customScalarAdapters);
            }
        }
    }
}
