// Stand-in for the Localytics SDK's InboxRefreshListener, which no registry here serves.
package com.localytics.androidx;

import java.util.List;

public interface InboxRefreshListener {
    void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns);
}
