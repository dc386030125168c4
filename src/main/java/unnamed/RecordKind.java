/*
 * Two record kinds, Event and Claim, whose Kotlin EnumEntries list is built once at class load and
 * returned by getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RecordKind {
    Event,
    Claim;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecordKind> getEntries() {
        return $ENTRIES;
    }
}
