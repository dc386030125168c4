/*
 * The four edges of a box: Start, Top, End and Bottom. getEntries returns an immutable list of
 * them in declaration order, built once from values() and then shared.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EdgePosition {
    Start,
    Top,
    End,
    Bottom;

    private static final EnumEntries<EdgePosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EdgePosition> getEntries() {
        return $ENTRIES;
    }
}
