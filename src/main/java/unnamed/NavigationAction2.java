/*
 * Five navigation outcomes. getEntries returns one entries list, built from values() when the enum
 * initializes.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationAction2 {

    BackNavigation,

    UpNavigation,

    Cta,

    NoData,

    Cancel;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NavigationAction2> getEntries() {
        return $ENTRIES;
    }
}
