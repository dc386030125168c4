/*
 * When inbox campaigns refresh, writes System.nanoTime into the host's source value, so each
 * refresh stores a new number; the refreshed list itself is ignored.
 */
package unnamed;

import com.localytics.androidx.InboxRefreshListener;

import java.util.List;

public final class LocalyticsInboxListener implements InboxRefreshListener
{
    public final MultiFlow host;

    public LocalyticsInboxListener(MultiFlow host)
    {
        this.host = host;
    }

    @Override
    public final void localyticsRefreshedInboxCampaigns(List list)
    {
        MutableValue state = (MutableValue) host.source;
        // A null source throws NullPointerException here.
        state.getClass();
        state.setLong(System.nanoTime());
    }
}
