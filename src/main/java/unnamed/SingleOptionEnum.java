/*
 * Enum with the single constant DEFAULT. getEntries returns the Kotlin EnumEntries list, which is
 * built once from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SingleOptionEnum {
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SingleOptionEnum> getEntries() {
        return $ENTRIES;
    }
}
