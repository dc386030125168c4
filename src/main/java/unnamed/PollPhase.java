/*
 * Lists two poll phases, Vote then Results; getEntries returns one entries list built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PollPhase {
    Vote,
    Results;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PollPhase> getEntries() {
        return $ENTRIES;
    }
}
