/*
 * Identifies one controller connected to a session: its user info, calling pid and uid, callback
 * and connection-hint bundle. Two infos that both have a null controller are equal when their
 * userInfo values are equal. Otherwise only the controllers are compared, so userInfo and pid do
 * not matter. hashCode mixes controller and userInfo.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ControllerInfo {

    public final SessionUserInfo userInfo;

    public final int callingPid;

    public final int callingUid;

    public final ClientCallback controller;

    public final Bundle connectionHints;

    public ControllerInfo(SessionUserInfo userInfo, int callingPid, int callingUid, boolean z, ClientCallback controller, Bundle bundle) {
        this.userInfo = userInfo;
        this.callingPid = callingPid;
        this.callingUid = callingUid;
        this.controller = controller;
        this.connectionHints = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        // The type check comes first, so null or a different type returns false before the
        // identity check.
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ControllerInfo controllerInfo = (ControllerInfo) obj;
        ClientCallback controllerCallback = this.controller;
        // Example: two infos with null controllers and equal userInfo are equal even if their
        // callingPid values differ.
        if (controllerCallback == null && controllerInfo.controller == null) {
            return this.userInfo.equals(controllerInfo.userInfo);
        }
        return Objects.equals(controllerCallback, controllerInfo.controller);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.controller, this.userInfo);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ControllerInfo {pkg=");
        SessionUserInfo userInfo = this.userInfo;
        // Prints the package name and uid from userInfo.remoteUserInfo, not the callingUid field.
        return Helpers.appendIntAndToString(sb.append(userInfo.remoteUserInfo.packageName).append(", uid="), userInfo.remoteUserInfo.uid, "}");
    }
}
