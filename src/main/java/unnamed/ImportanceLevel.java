/*
 * Three importance levels, High to Low, with getEntries returning an EnumEntries list built once
 * from values() in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImportanceLevel {
    High,
    Medium,
    Low;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImportanceLevel> getEntries() {
        return $ENTRIES;
    }
}
