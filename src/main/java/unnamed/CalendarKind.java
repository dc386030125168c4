/*
 * Single-constant enum holding only Calendar, exposed through an EnumEntries list built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CalendarKind {
    Calendar;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CalendarKind> getEntries() {
        return $ENTRIES;
    }
}
