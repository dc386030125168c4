/*
 * Enum of push notification platforms keyed by lowercase raw strings, with UNKNOWN__ as an extra
 * constant.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PushNotificationApp {
    ios("ios"),
    android("android"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static final PushNotificationAppCompanion Companion = new PushNotificationAppCompanion();

    /**
     * Type descriptor named PushNotificationApp that lists only ios and android, so UNKNOWN__ is
     * not among its values.
     */
    @NotNull
    private static final StringListHolder type = new StringListHolder("PushNotificationApp", kotlin.collections.CollectionsKt.listOf(new String[]{"ios", "android"}));
    private final String rawValue;

    private PushNotificationApp(String str) {
        this.rawValue = str;
    }

    /**
     * Static accessor that exposes the private type holder outside the enum.
     */
    public static final StringListHolder access$getType$cp() {
        return type;
    }

    @NotNull
    public static EnumEntries<PushNotificationApp> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getRawValue() {
        return this.rawValue;
    }
}
