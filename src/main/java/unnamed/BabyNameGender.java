/*
 * Enumerates BOY, GIRL and UNKNOWN__, each carrying a raw string equal to its name, and exposes a
 * shared type holder named "RecommendedBabynameGender" plus an entries list built once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BabyNameGender {

    BOY("BOY"),
    GIRL("GIRL"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final BabyNameGenderCompanion Companion = new BabyNameGenderCompanion();

    @NotNull
    private static final StringListHolder type = new StringListHolder("RecommendedBabynameGender", java.util.Arrays.asList(new String[]{"BOY", "GIRL"}));

    @NotNull
    private final String rawValue;

    BabyNameGender(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Static accessor for the private type field, returning the single instance created when the
     * enum class loads.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<BabyNameGender> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
