// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// the SDK settings, recorded as given; no auction is ever run.
package org.prebid.mobile;

import android.content.Context;

public final class PrebidMobile {

    private static boolean pbsDebug;
    private static Context applicationContext;
    private static String prebidServerAccountId = "";
    private static Host prebidServerHost = Host.RUBICON;

    private PrebidMobile() {
    }

    public static void setPbsDebug(boolean debug) {
        pbsDebug = debug;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context != null ? context.getApplicationContext() : null;
    }

    public static void setPrebidServerAccountId(String accountId) {
        prebidServerAccountId = accountId;
    }

    public static void setPrebidServerHost(Host host) {
        prebidServerHost = host;
    }
}
