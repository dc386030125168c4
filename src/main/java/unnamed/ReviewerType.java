/*
 * Two kinds of content reviewer.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReviewerType {
    MedicalReviewer,
    FactChecker;

    /**
     * Built once from values() at class load, so getEntries returns the same list each time
     * instead of the fresh array values() creates.
     */
    private static final EnumEntries<ReviewerType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReviewerType> getEntries() {
        return $ENTRIES;
    }
}
