/*
 * Three modes, declared in the order Calendar, Timeline, LookAhead; getEntries returns one list
 * built from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CalendarMode {
    Calendar,
    Timeline,
    LookAhead;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final CalendarModeCompanion Companion = new CalendarModeCompanion();

    @NotNull
    public static EnumEntries<CalendarMode> getEntries() {
        return $ENTRIES;
    }
}
