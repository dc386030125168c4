/*
 * Five onboarding steps in declaration order, with a Companion of type OnboardingStepCompanion and
 * an entries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingStep2 {
    HardStop,
    AddressCapture,
    AddPreconception,
    AddPregnancy,
    AddBaby;

    private static final EnumEntries<OnboardingStep2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final OnboardingStepCompanion Companion = new OnboardingStepCompanion();

    @NotNull
    public static EnumEntries<OnboardingStep2> getEntries() {
        return $ENTRIES;
    }
}
