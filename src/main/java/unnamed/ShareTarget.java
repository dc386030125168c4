/*
 * The four destinations a share can go to, with a cached list of entries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShareTarget {
    Instagram,
    Facebook,
    Email,
    More;
    
    private static final EnumEntries<ShareTarget> entries;

    static {
        // The list is built once from values(), so getEntries returns the same list on every call.
        entries = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<ShareTarget> getEntries() {
        return entries;
    }
}
