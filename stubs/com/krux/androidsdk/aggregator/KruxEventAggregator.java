/*
 * Stand-in for the Krux (Salesforce DMP) analytics SDK, which no registry serves: page views are
 * written to the log and sent nowhere.
 */
package com.krux.androidsdk.aggregator;

import android.os.Bundle;
import android.util.Log;

public final class KruxEventAggregator {

    private static final String TAG = "KruxEventAggregator";

    private KruxEventAggregator() {
    }

    public static void trackPageView(String pageName, Bundle pageAttributes, Bundle userAttributes) {
        Log.d(TAG, "page view " + pageName + " page=" + pageAttributes + " user=" + userAttributes);
    }
}
