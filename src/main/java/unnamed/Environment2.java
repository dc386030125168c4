/*
 * Lists four deployment environments and exposes them as an EnumEntries list built once from
 * values() at class load.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Environment2 {
    Prod,
    PreProd,
    Dev,
    Sandbox;

    private static final EnumEntries<Environment2> ENTRIES;

    @NotNull
    public static EnumEntries<Environment2> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
