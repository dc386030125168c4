/*
 * Lists the app sections as plain constants with no fields, and exposes them through a Kotlin
 * EnumEntries list that is built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppSection {
    Default,
    SymptomsTracker,
    NotesTracker,
    Babble,
    Bumpie,
    IsItSafe,
    RegistryBuilder,
    Commerce,
    BirthClub,
    GroupBabyNames,
    GroupExercisingAndEating,
    GroupPregnancy,
    GroupBabyGear,
    ConnectingWithBaby,
    MentalEmotional,
    Physical,
    SocialConnection,
    Affirmations,
    BabyNameGenerator,
    Vitamins,
    Water,
    BabyNames;

    /**
     * Built at class initialization, so getEntries hands back the same list on each call instead
     * of a fresh values() array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AppSection> getEntries() {
        return $ENTRIES;
    }
}
