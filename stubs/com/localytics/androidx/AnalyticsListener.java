// Stand-in for the Localytics SDK's analytics listener, which no registry here serves: session callbacks.
package com.localytics.androidx;

public interface AnalyticsListener {
    void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume);
}
