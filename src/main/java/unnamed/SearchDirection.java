/*
 * Two search directions. The Kotlin EnumEntries list is built once from values() and returned by
 * getEntries in declaration order: Backward, then Forward.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchDirection {
    Backward,
    Forward;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchDirection> getEntries() {
        return $ENTRIES;
    }
}
