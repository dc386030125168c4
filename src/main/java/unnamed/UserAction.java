/*
 * Lists user actions as a GraphQL enum whose constants each hold a raw string equal to their own
 * name.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserAction {
    createAccount("createAccount"),
    addChild("addChild"),
    addPrecon("addPrecon"),
    addressCapture("addressCapture"),
    updateEmailSubscriptions("updateEmailSubscriptions"),
    UNKNOWN__("UNKNOWN__");

    @NotNull
    private final String rawValue;

    @NotNull
    public static EnumEntries<UserAction> getEntries() {
        return entries;
    }

    UserAction(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Built once in the static block from values(), so entries keep declaration order.
     */
    private static final EnumEntries entries;

    @NotNull
    public static final UserActionCompanion Companion = new UserActionCompanion();

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    // Every known raw value; UNKNOWN__ is left out.
    @NotNull
    private static final com.apollographql.apollo3.api.EnumType type = new com.apollographql.apollo3.api.EnumType("UserAction",
            kotlin.collections.CollectionsKt.listOf(new String[]{"createAccount", "addChild", "addPrecon", "addressCapture",
            "updateEmailSubscriptions"}));

    /**
     * Lets the nested companion read the private type field.
     */
    public static final com.apollographql.apollo3.api.EnumType access$getType$cp() {
        return type;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }

    /** The GraphQL enum's companion: its type, and the constant for a raw value (UNKNOWN__ for any other). */
    public static final class UserActionCompanion {
        @NotNull
        public final com.apollographql.apollo3.api.EnumType getType() {
            return access$getType$cp();
        }

        @NotNull
        public final UserAction safeValueOf(@NotNull String rawValue) {
            // The match is exact and case-sensitive: "addChild" gives addChild, while "AddChild"
            // falls through to UNKNOWN__. The string "UNKNOWN__" matches UNKNOWN__ itself.
            for (UserAction action : values()) {
                if (action.rawValue.equals(rawValue)) {
                    return action;
                }
            }
            return UNKNOWN__;
        }
    }
}
