/*
 * Static pass-throughs that set a notification BigPictureStyle's content description, big picture
 * icon and collapsed-state visibility by calling the matching framework methods on the given
 * style.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {

    public static void setDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }

    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }
}
