/*
 * Three sign-up choices; ENTRIES wraps values() once, and getEntries returns that same list on
 * each call instead of a fresh array.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SignUpOption {

    SignUp,
    SignUpWithAcceptAll,
    SignUpWithSelection;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SignUpOption> getEntries() {
        return ENTRIES;
    }
}
