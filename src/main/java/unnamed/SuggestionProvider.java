/*
 * Produces four fixed sample suggestions built from the typed text, with its first letter
 * title-cased. suggestionType, inherited from SuggestionRepository, picks street-style entries for
 * Address and settlement-style entries for City. bindTo does nothing.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

import kotlin.text.CharsKt;

public final class SuggestionProvider extends SuggestionRepository {

    @Override
    public final List awaitValues(String input) {
        String requestedTag = input;
        // Empty input skips capitalisation, so entries start directly with the suffix, e.g. "
        // street".
        if (requestedTag.length() > 0) {
            // Upper-case the first character.
            StringBuilder builder = new StringBuilder();
            char first = requestedTag.charAt(0);
            String head;
            // Only a lowercase first character goes through titlecase with Locale.US; any other is
            // kept as is, so "main" becomes "Main" and "9th" stays "9th".
            if (Character.isLowerCase(first)) {
                head = CharsKt.titlecase(first, Locale.US);
            } else {
                head = String.valueOf(first);
            }
            requestedTag = builder.append((Object) head).append(requestedTag.substring(1)).toString();
        }
        SuggestionType type = this.suggestionType;
        switch (type) {
            // Each RequestTimeout takes a title, a city and a full line; for "Main" the first is
            // ("Main street", "First city", "Main street, First city, NY").
            case Address:
                return kotlin.collections.CollectionsKt.listOf(new RequestTimeout[]{
                        new RequestTimeout(
                                requestedTag.concat(" street"), "First city",
                                requestedTag.concat(" street, First city, NY")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" avenue"), "Second city",
                                requestedTag.concat(" avenue, Second city, IA")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" boulevard"), "Third city",
                                requestedTag.concat(" boulevard, Third city, LA")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" road"), "Forth city",
                                requestedTag.concat(" road, Forth city, CA")
                        )
                });
            // City entries leave the second value empty; "Main" gives ("Main City", "", "Main
            // City, NY") first.
            case City:
                return kotlin.collections.CollectionsKt.listOf(new RequestTimeout[]{
                        new RequestTimeout(
                                requestedTag.concat(" City"), "",
                                requestedTag.concat(" City, NY")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" Town"), "",
                                requestedTag.concat(" Town, IA")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" Village"), "",
                                requestedTag.concat(" Village, LA")
                        ),
                        new RequestTimeout(
                                requestedTag.concat(" Community"), "",
                                requestedTag.concat(" Community, CA")
                        )
                });
            // Any other type throws NoWhenBranchMatchedException; a null type already throws
            // NullPointerException at the switch.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void bindTo(RequestTimeout suggestion) {

    }

    /**
     * Passes the type to SuggestionRepository; awaitValues switches on the inherited
     * suggestionType.
     */
    public SuggestionProvider(SuggestionType hh) {
        super(hh);
    }

}
