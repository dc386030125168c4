// Stand-in for the New Relic agent, which no registry here serves: metrics are logged locally and never sent.
package com.newrelic.agent.android;

import android.util.Log;

public final class NewRelic {
    private NewRelic() {
    }

    public static void recordMetric(String name, String category) {
        Log.d("NewRelic", "metric " + category + "/" + name);
    }

    public static void recordMetric(String name, String category, double value) {
        Log.d("NewRelic", "metric " + category + "/" + name + " = " + value);
    }
}
