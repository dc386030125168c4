/*
 * Four sync states, one for an item in sync and three for new, updated and deleted items;
 * getEntries returns a list built once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SyncStatus {
    Synced,
    New,
    Updated,
    Deleted;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SyncStatus> getEntries() {
        return $ENTRIES;
    }
}
