// Stand-in for the Localytics SDK's messaging listener adapter, which no registry here serves:
// by default every push is shown unchanged.
package com.localytics.androidx;

import androidx.core.app.NotificationCompat;

public class MessagingListenerV2Adapter {

    public boolean localyticsShouldShowPushNotification(PushCampaign campaign) {
        return true;
    }

    public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder,
                                                                        PushCampaign campaign) {
        return builder;
    }
}
