/*
 * Single-constant enum whose Kotlin EnumEntries list is built once from values() and returned by
 * getEntries; it also exposes a companion instance.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CommunityKind {
    Community;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final CommunityKindCompanion Companion = new CommunityKindCompanion();

    @NotNull
    public static EnumEntries<CommunityKind> getEntries() {
        return $ENTRIES;
    }
}
