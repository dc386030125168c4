/*
 * Lists the main tabs in declaration order; getEntries returns one cached list of the constants,
 * built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MainTab {
    HomeFeed,
    Community,
    AppCalendar,
    Discover,
    Tools,
    More;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MainTab> getEntries() {
        return $ENTRIES;
    }
}
