/*
 * Four conflict choices; getEntries hands out one Kotlin EnumEntries list, built once from
 * values() in the static initializer.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConflictPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE;

    private static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<ConflictPolicy> getEntries() {
        return ConflictPolicy.ENTRIES;
    }
}
