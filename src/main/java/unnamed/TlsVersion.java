/*
 * Lists two TLS protocol versions. toString replaces underscores with dots, so TLSv1_2 prints as
 * TLSv1.2, the standard protocol name, while name() keeps the underscore form.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public enum TlsVersion {
    TLSv1_1,
    TLSv1_2;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TlsVersion> getEntries() {
        return $ENTRIES;
    }

    @Override
    @NotNull
    public String toString() {
        return StringsKt.replace(name(), "_", ".", false);
    }
}
