// Stand-in for the Localytics SDK's PushCampaign, which no registry here serves: a push's title and notification channel.
package com.localytics.androidx;

public class PushCampaign {
    private final String title;
    private final String channelId;

    public PushCampaign(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    String getChannelId() {
        return channelId;
    }
}
