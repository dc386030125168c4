// Stand-in for the AppsFlyer SDK, which no registry here serves: in-app events are logged locally and never sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", "event " + eventName + (eventValues == null ? "" : " " + eventValues));
    }

    /** The push token for uninstall tracking: only logged here. */
    public void updateServerUninstallToken(Context context, String token) {
        Log.d("AppsFlyer", "uninstall token updated");
    }
}
