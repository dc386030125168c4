// Stand-in for the Urban Airship SDK, which no registry here serves: takeOff only records that it happened.
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static volatile boolean flying;

    public static void takeOff(Application application, AirshipConfigOptions options) {
        flying = true;
    }

    public static boolean isFlying() {
        return flying;
    }
}
