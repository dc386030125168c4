/*
 * Three alignment values with an immutable entries list built once from values(), so getEntries()
 * allocates no new array.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Alignment {
    Baseline,
    Bottom,
    Top;

    private static final EnumEntries<Alignment> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Alignment> getEntries() {
        return entries;
    }
}
