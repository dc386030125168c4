/*
 * Applies a media notification style to the wrapped platform builder, attaching the session token
 * and the indices of the actions shown in compact view.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class MediaStyleNotificationApplier extends NotificationStyle {
    public MediaSessionCompat$Token mediaSessionToken;
    public int[] compactViewIndices;

    @Override
    public final void apply(NotificationBuilderWrapper input) {
        int sdkInt = Build.VERSION.SDK_INT;
        // input.secondary must hold a Notification.Builder, or this cast throws
        // ClassCastException.
        Notification.Builder builder = (Notification.Builder) input.secondary;
        // On API 34 and above, the new style first goes through applyRemotePlayback with null, 0,
        // null and false; older versions skip that call.
        if (sdkInt >= 34) {
            MediaStyleHelper.setStyle(builder, MediaStyleHelper.configureMediaStyle(MediaStyleApi34Helper.applyRemotePlayback(MediaStyleHelper.createMediaStyle(), null, 0, null, Boolean.FALSE), compactViewIndices, mediaSessionToken));
            return;
        }
        MediaStyleHelper.setStyle(builder, MediaStyleHelper.configureMediaStyle(MediaStyleHelper.createMediaStyle(), compactViewIndices, mediaSessionToken));
    }
}
