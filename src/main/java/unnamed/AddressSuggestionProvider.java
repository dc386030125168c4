/*
 * Suggestion source for the Address type that always yields an empty list and ignores timeouts;
 * ADDRESS is a shared ready-made instance.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class AddressSuggestionProvider extends SuggestionRepository {

    public static final AddressSuggestionProvider ADDRESS = new AddressSuggestionProvider(SuggestionType.Address);

    public AddressSuggestionProvider(SuggestionType type) {
        super(type);
    }

    @Override
    public final List awaitValues(String key) {
        // getClass() throws NullPointerException on a null key; the key is otherwise unused.
        key.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final void bindTo(RequestTimeout timeout) {
        timeout.getClass();
    }
}
