package unnamed;

import androidx.core.app.NotificationManagerCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

/**
 * The app's notification poster: the platform NotificationManager (callers read it for the enabled
 * state and the active notifications), and androidx's NotificationManagerCompat for posting, which
 * routes a notification flagged for the side channel ("android.support.useSideChannel") through its
 * side-channel service and posts any other one directly (this class had held a copy of that code).
 */
public final class NotificationCompatHelper {
    public final NotificationManager notificationManager;
    public final Context context;


    public NotificationCompatHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final void notifyWithSideChannel(String tag, int id, Notification notification) {
        NotificationManagerCompat.from(context).notify(tag, id, notification);
    }
}
