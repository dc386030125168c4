/*
 * Lists the slide-show kinds, each holding a raw string equal to its constant name. The Apollo
 * EnumType built here names only Standard and ProductRoundup, so UNKNOWN__ is not part of that
 * declared type.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SlideShowType {
    Standard("Standard"),
    ProductRoundup("ProductRoundup"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Built once from values() and returned unchanged by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final SlideShowTypeCompanion Companion = new SlideShowTypeCompanion();

    @NotNull
    private static final com.apollographql.apollo3.api.EnumType type = new com.apollographql.apollo3.api.EnumType(
            "SlideShowType",
            kotlin.collections.CollectionsKt.listOf(new String[]{"Standard", "ProductRoundup"})
    );

    @NotNull
    private final String rawValue;

    SlideShowType(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Exposes the private Apollo type to code outside the enum.
     */
    public static final com.apollographql.apollo3.api.EnumType access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<SlideShowType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
