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
    /**
     * Every constant carries a raw value, but this one is left out of the descriptor's list of
     * known values below.
     */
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

    private static final EnumEntries entries;

    @NotNull
    public static final UserActionCompanion Companion = new UserActionCompanion();

    static {
        // Built once from values(), so getEntries() keeps declaration order and lists UNKNOWN__
        // last.
        entries = EnumEntriesKt.enumEntries(values());
    }

    // Every known raw value; UNKNOWN__ is left out.
    @NotNull
    private static final com.apollographql.apollo3.api.EnumType type = new com.apollographql.apollo3.api.EnumType("UserAction",
            kotlin.collections.CollectionsKt.listOf(new String[]{"createAccount", "addChild", "addPrecon", "addressCapture",
            "updateEmailSubscriptions"}));

    public static final com.apollographql.apollo3.api.EnumType access$getType$cp() {
        return type;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
