package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Privacy choice enum with the single value OptOut, whose entries list is built once from values()
 * and returned by getEntries.
 */
public enum PrivacyChoice {
    OptOut;

    private static final EnumEntries<PrivacyChoice> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PrivacyChoice> getEntries() {
        return $ENTRIES;
    }
}
