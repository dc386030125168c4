/*
 * Enumerates gender values, each holding a raw string equal to its constant name, plus an extra
 * UNKNOWN__ constant. The static block builds the entries list, a companion object and a
 * StringListHolder named BabynameGender that records the known raw values.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BabynameGender {
    MALE("MALE"),
    FEMALE("FEMALE"),
    NEUTRAL("NEUTRAL"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES;

    @NotNull
    public static final BabynameGenderCompanion Companion;

    @NotNull
    private static final StringListHolder type;

    @NotNull
    private final String rawValue;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new BabynameGenderCompanion();
        // The list leaves out UNKNOWN__, so only four of the five raw values are recorded here.
        type = new StringListHolder("BabynameGender", java.util.Arrays.asList(new String[]{"MALE", "FEMALE", "NEUTRAL", "UNKNOWN"}));
    }

    BabynameGender(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Static accessor that exposes the private type holder to code outside the enum body.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<BabynameGender> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
