/*
 * Immutable value recording whether the Android app is registered for push notifications.
 * Equality, hash and text all depend on that single flag, so two instances with the same flag are
 * interchangeable.
 */
package unnamed;

public final class PushNotificationsRegisterApp {
    public final boolean isAndroidRegistered;

    public PushNotificationsRegisterApp(boolean isAndroidRegistered) {
        this.isAndroidRegistered = isAndroidRegistered;
    }

    public final String toString() {
        return StringUtils.formatBoolean("PushNotificationsRegisterApp(isAndroidRegistered=", ")", this.isAndroidRegistered);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isAndroidRegistered);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PushNotificationsRegisterApp) && this.isAndroidRegistered == ((PushNotificationsRegisterApp) obj).isAndroidRegistered;
    }
}
