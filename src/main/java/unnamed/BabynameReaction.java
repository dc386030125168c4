/*
 * Enumerates the reactions a user can give a baby name, each carrying the raw string it is
 * exchanged as; UNKNOWN__ is an entry but is left out of the named type's value list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BabynameReaction {
    LIKE("LIKE"),
    DISLIKE("DISLIKE"),
    FAVORITE("FAVORITE"),
    REMOVE("REMOVE"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Entries are captured once from values() and returned by getEntries.
     */
    private static final EnumEntries<BabynameReaction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final BabynameReactionCompanion Companion = new BabynameReactionCompanion();

    /**
     * The named type lists four values; UNKNOWN__ is not among them.
     */
    @NotNull
    private static final StringListHolder type = new StringListHolder("BabynameReactionType", java.util.Arrays.asList(new String[]{"LIKE", "DISLIKE", "FAVORITE", "REMOVE"}));

    @NotNull
    private final String rawValue;

    BabynameReaction(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Static accessor that lets the companion object read the private type holder.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<BabynameReaction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
