package unnamed;

/**
 * The companion of the GraphQL enum PushNotificationApp, the app a push registration is for (ios, android): its type (name and the raw values the schema lists)
 * and the constant for a raw value, UNKNOWN__ for one this app does not know.
 */
public final class PushNotificationAppCompanion {

    public final StringListHolder getType() {
        return PushNotificationApp.access$getType$cp();
    }

    public final PushNotificationApp safeValueOf(String rawValue) {
        for (PushNotificationApp value : PushNotificationApp.values()) {
            if (value.getRawValue().equals(rawValue)) {
                return value;
            }
        }
        return PushNotificationApp.UNKNOWN__;
    }
}
