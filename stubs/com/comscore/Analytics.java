// Stand-in for the comScore analytics SDK, which no registry here serves: tracks only whether the
// app is in the foreground, in memory; nothing is measured or sent.
package com.comscore;

public final class Analytics {
    private static int foregroundCount;

    private Analytics() {
    }

    public static synchronized void notifyEnterForeground() {
        foregroundCount++;
    }

    public static synchronized void notifyExitForeground() {
        if (foregroundCount > 0) {
            foregroundCount--;
        }
    }
}
