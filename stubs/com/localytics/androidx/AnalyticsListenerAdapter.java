// Stand-in for the Localytics SDK's AnalyticsListenerAdapter, which no registry here serves: empty callbacks to override.
package com.localytics.androidx;

public class AnalyticsListenerAdapter implements AnalyticsListener {
    @Override
    public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
    }
}
