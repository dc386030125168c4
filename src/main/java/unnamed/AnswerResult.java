/*
 * Declares three constants, Incorrect, IncorrectPosition and Correct, and returns them through a
 * Kotlin EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnswerResult {
    Incorrect,
    IncorrectPosition,
    Correct;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnswerResult> getEntries() {
        return ENTRIES;
    }
}
