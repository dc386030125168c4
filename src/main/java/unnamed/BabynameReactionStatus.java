/*
 * Enum of reaction states, each carrying a raw string equal to its name, plus an extra UNKNOWN__
 * constant.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BabynameReactionStatus {
    LIKED("LIKED"),
    DISLIKED("DISLIKED"),
    FAVORITED("FAVORITED"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static final ReactionStatusCompanion Companion = new ReactionStatusCompanion();

    /**
     * Type descriptor named after the enum that lists the three known raw values and leaves
     * UNKNOWN__ out.
     */
    @NotNull
    private static final StringListHolder type = new StringListHolder("BabynameReactionStatus", java.util.Arrays.asList(new String[]{"LIKED", "DISLIKED", "FAVORITED"}));
    private final String rawValue;

    private BabynameReactionStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Static accessor that exposes the private type holder outside the enum.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<BabynameReactionStatus> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
