// Stand-in for the Localytics SDK's notification helper, which no registry here serves.
package com.localytics.androidx;

public final class LocalyticsNotificationsHelper {
    private LocalyticsNotificationsHelper() {
    }

    public static String extractChannelId(PushCampaign campaign) {
        return campaign == null ? null : campaign.getChannelId();
    }
}
