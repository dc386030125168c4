/*
 * Labels a post may carry, each with a fixed type string; None has the empty string. The entries
 * list is built once from values() and returned as it is.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PostLabel {
    None(""),
    Sponsored("Sponsored"),
    Ad("Ad"),
    Article("Article"),
    Product("Product"),
    Question("Question");

    /**
     * Built once at class load and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String type;

    PostLabel(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<PostLabel> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
