/*
 * Sets remote playback info on a notification media style only when the caller allows it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;

import androidx.annotation.NonNull;

public abstract class MediaStyleHelper{
    @SuppressLint("MissingPermission")
    public static Notification.MediaStyle applyRemotePlayback(
            Notification.MediaStyle target,
            @NonNull CharSequence deviceName,
            int iconRes,
            PendingIntent volumeHandler,
            Boolean canUseRemotePlayback
    ) {
        // The Boolean is unboxed, so null throws NullPointerException; otherwise the same target
        // is returned, changed only when the flag is true.
        if (canUseRemotePlayback) {
            target.setRemotePlaybackInfo(deviceName, iconRes, volumeHandler);
            return target;
        }
        return target;
    }
}
