/*
 * Three swipe outcomes. getEntries returns a shared EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SwipeAction {
    Favorite,
    Like,
    Nope;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SwipeAction> getEntries() {
        return $ENTRIES;
    }
}
