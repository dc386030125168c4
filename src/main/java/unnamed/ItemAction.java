/*
 * Lists the two actions an item offers; getEntries returns an EnumEntries view built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ItemAction {
    Edit,
    Delete;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ItemAction> getEntries() {
        return $ENTRIES;
    }
}
