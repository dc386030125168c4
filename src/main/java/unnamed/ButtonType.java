/*
 * Four button styles, with getEntries returning one EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ButtonType {
    Default,
    DefaultFullWidth,
    Promo,
    Secondary;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ButtonType> getEntries() {
        return $ENTRIES;
    }
}
