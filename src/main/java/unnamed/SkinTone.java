/*
 * Ten skin-tone constants, each carrying a fixed camelCase string whose word order is the reverse
 * of the constant name, e.g. BrownDark holds "darkBrown".
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SkinTone {
    BrownDark("darkBrown"),
    BrownDeep("deepBrown"),
    BrownMedium("mediumBrown"),
    BrownWarm("warmBrown"),
    TanDeep("deepTan"),
    Tan("tan"),
    BeigeWarm("warmBeige"),
    Beige("beige"),
    BeigeCool("coolBeige"),
    BeigePale("paleBeige");

    @NotNull
    public static final SkinToneLookup Companion = new SkinToneLookup();

    /**
     * Built once from values(), so getEntries returns the same list each time, in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SkinTone(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries<SkinTone> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
