/*
 * Lists five entry points as enum constants. The static block builds the EnumEntries list once
 * from values(), so getEntries returns the same cached list on every call; it also creates the
 * Companion instance.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EntryPoint {
    MyProfile,
    MyProfileTtc,
    HomeScreenModule,
    HomeScreenModal,
    DeepLink;
    
    @NotNull
    public static final EntryPointCompanion Companion;
    private static final EnumEntries<EntryPoint> ENTRIES;

    @NotNull
    public static EnumEntries<EntryPoint> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new EntryPointCompanion();
    }
}
