/*
 * Runnable that does one of two Firebase Messaging jobs chosen by kind. Kind 0 calls h() when
 * e.g() returns true. Any other kind sends the current value of g() to the messaging Rpc as the
 * retain-proxied-notifications setting, with a RetentionPrefWriter success listener. When g() is
 * true, it also requests proxied notification data and passes it to a MessagingSuccessListener on
 * executor f.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ProxyRetentionTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;

    public ProxyRetentionTask(FirebaseMessaging firebaseMessaging, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (i) {
            case 0:
                if (firebaseMessaging.e.g()) {
                    firebaseMessaging.h();
                    return;
                }
                return;
            default:
                Context context = firebaseMessaging.b;
                EdgeToEdgeHelper.initializeProxy(context);
                DependencyHolder dependencyHolder = firebaseMessaging.c;
                boolean retainProxied = firebaseMessaging.g();
                // The retention setting is sent only on Android Q (API 29) and later.
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = AdScheduleParser.getPreferences(context);
                    // Skips the Rpc call when the stored proxy_retention value already equals
                    // retainProxied; a missing key always leads to a call, so the first run always
                    // sends it.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxied) {
                        ((Rpc) dependencyHolder.rpc).setRetainProxiedNotifications(retainProxied)
                                .addOnSuccessListener(new InlineExecutor(1), new RetentionPrefWriter(context, retainProxied, 4));
                    }
                }
                // g() is read again here instead of reusing retainProxied, so the fetch follows
                // its value at this moment.
                if (firebaseMessaging.g()) {
                    ((Rpc) dependencyHolder.rpc).getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.f, new MessagingSuccessListener(firebaseMessaging, 1));
                    return;
                }
                return;
        }
    }
}
