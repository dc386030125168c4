package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationCompatHelper {
    public static final Object staticLock = new Object();
    public static final Object enabledLock = new Object();
    public static HashSet enabledPackages = new HashSet();
    public static String sideChannelPackage = null;
    public static SideChannelManager sideChannelManager = null;

    public final NotificationManager notificationManager;
    public final Context context;


    public NotificationCompatHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final void notifyWithSideChannel(String tag, int id, Notification notification) {
        BaseBundle extras = notification.extras;
        // Notifications flagged for the side channel go to the side channel manager. A
        // notification without extras counts as not flagged.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotificationTask task = new NotificationTask(context.getPackageName(), id, tag, notification);
            // The manager is created at most once under enabledLock and is bound to the
            // application context. Messages are queued to its handler.
            synchronized (enabledLock) {
                if (sideChannelManager == null) {
                    sideChannelManager = new SideChannelManager(context.getApplicationContext());
                }
                sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // Cancel this notification in the platform notification center so
            // it's not posted twice.
            notificationManager.cancel(tag, id);
        } else {
            notificationManager.notify(tag, id, notification);
        }
    }
}
