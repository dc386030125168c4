/*
 * Lists four onboarding steps. The static block caches their EnumEntries once from values(), and
 * getEntries returns that same list each time.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingStep {
    CreateAccount,
    AddressCapture,
    AddChild,
    AddPrecon;
    
    private static final EnumEntries<OnboardingStep> ENTRIES;

    @NotNull
    public static EnumEntries<OnboardingStep> getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
