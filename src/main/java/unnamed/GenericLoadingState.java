/*
 * Immutable value for one notification setting: its type, whether it is loading and whether it is
 * on, with equality, hashing and text all built from those three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenericLoadingState implements NotificationSetting {
    public final boolean isLoading;
    public final boolean isOn;
    public final NotificationType type;

    public GenericLoadingState(NotificationType type, boolean isLoading, boolean isOn) {
        // A null type is rejected at construction, so getType never returns null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.isLoading = isLoading;
        this.isOn = isOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericLoadingState)) {
            return false;
        }
        GenericLoadingState genericLoadingState = (GenericLoadingState) obj;
        // All three fields take part in equality. type is a NotificationType enum constant, so
        // comparing by identity is enough.
        return this.type == genericLoadingState.type && this.isLoading == genericLoadingState.isLoading && this.isOn == genericLoadingState.isOn;
    }

    @Override
    public final NotificationType getType() {
        return this.type;
    }

    public final int hashCode() {
        // Combines type, isLoading and isOn, so any two states that equals accepts get the same
        // hash.
        return Boolean.hashCode(this.isOn) + StringUtils.hashBoolean(this.type.hashCode() * 31, 31, this.isLoading);
    }

    public final String toString() {
        // The text starts with Generic(type= rather than the class name, then lists isLoading and
        // isOn.
        StringBuilder sb = new StringBuilder("Generic(type=");
        sb.append(this.type);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", isOn=");
        return FormatUtils.appendAndFinish(this.isOn, ")", sb);
    }
}
