/*
 * Lists the outcomes of a loyalty reward claim, each carrying a raw string equal to its constant
 * name. A static holder pairs the type name with a list of raw values, and the constants are also
 * exposed through Kotlin's EnumEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClaimLoyaltyRewardStatus {
    ALREADY_CLAIMED("ALREADY_CLAIMED"),
    INSUFFICIENT_POINTS("INSUFFICIENT_POINTS"),
    MISSING_FULFILLMENT_ADDRESS("MISSING_FULFILLMENT_ADDRESS"),
    OUT_OF_STOCK("OUT_OF_STOCK"),
    SUCCESS("SUCCESS"),
    UNAVAILABLE("UNAVAILABLE"),
    USER_SUSPENDED("USER_SUSPENDED"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ClaimLoyaltyRewardStatusCompanion Companion = new ClaimLoyaltyRewardStatusCompanion();
    /**
     * The list leaves out UNKNOWN__, so it holds only the seven other raw values.
     */
    @NotNull
    private static final StringListHolder type = new StringListHolder("ClaimLoyaltyRewardStatus",
            kotlin.collections.CollectionsKt.listOf(new String[]{"ALREADY_CLAIMED", "INSUFFICIENT_POINTS", "MISSING_FULFILLMENT_ADDRESS",
            "OUT_OF_STOCK", "SUCCESS", "UNAVAILABLE", "USER_SUSPENDED"}));
    @NotNull
    private final String rawValue;

    private ClaimLoyaltyRewardStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Lets code outside the enum read the private type holder.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<ClaimLoyaltyRewardStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
