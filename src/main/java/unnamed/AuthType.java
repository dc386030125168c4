/*
 * Lists the two authentication kinds, User and Authentication, and exposes them as a Kotlin
 * EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuthType {
    User,
    Authentication;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AuthType> getEntries() {
        return $ENTRIES;
    }
}
