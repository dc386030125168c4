/*
 * Enumerates where consent text sits relative to a button, plus UNKNOWN__. Each constant carries
 * its raw string, and a static StringListHolder names the type and its known values.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConsentTextLocation {
    aboveButton("aboveButton"),
    belowButton("belowButton"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries<ConsentTextLocation> entries;

    @NotNull
    public static final ConsentTextLocationCompanion Companion = new ConsentTextLocationCompanion();

    @NotNull
    private static final StringListHolder type;

    @NotNull
    private final String rawValue;

    static {
        final ConsentTextLocation[] entriesArray = values();
        entries = EnumEntriesKt.enumEntries(entriesArray);
        // The holder lists only aboveButton and belowButton; UNKNOWN__ is left out of the known
        // values.
        type = new StringListHolder("ComponentConsentConfigTextLocation", kotlin.collections.CollectionsKt.listOf(new String[]{"aboveButton", "belowButton"}));
    }

    ConsentTextLocation(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Static accessor for type. Code outside the enum can reach the private field only through
     * this method.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<ConsentTextLocation> getEntries() {
        return entries;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
