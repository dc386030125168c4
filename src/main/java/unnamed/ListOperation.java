/*
 * Declares three operation kinds, and getEntries returns an entries list built once from values()
 * in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ListOperation {
    NO_OP,
    ADD,
    REMOVE,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ListOperation> getEntries() {
        return $ENTRIES;
    }
}
