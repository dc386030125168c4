// Stand-in for the Localytics SDK's inbox ListView adapter, which no registry here serves: lists
// the campaigns Localytics holds in this process, one InboxListItem per row.
package com.localytics.androidx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class InboxListAdapter extends BaseAdapter {

    public interface Listener {
        void didFinishLoadingCampaigns();
    }

    private final Context context;
    private final List<InboxCampaign> campaigns = new ArrayList<>();

    public InboxListAdapter(Context context, ListView listView) {
        this.context = context;
    }

    /** Refreshes the list; the listener hears back on the main thread once it is in place. */
    public void getData(Listener listener) {
        Localytics.refreshInboxCampaigns(refreshed -> {
            campaigns.clear();
            campaigns.addAll(refreshed);
            notifyDataSetChanged();
            if (listener != null) {
                listener.didFinishLoadingCampaigns();
            }
        });
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }

    @Override
    public InboxCampaign getItem(int position) {
        return position >= 0 && position < campaigns.size() ? campaigns.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        InboxCampaign campaign = getItem(position);
        return campaign == null ? position : campaign.getCampaignId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InboxListItem item = convertView instanceof InboxListItem
                ? (InboxListItem) convertView
                : new InboxListItem(context);
        InboxCampaign campaign = getItem(position);
        if (campaign != null) {
            item.populateViews(campaign);
        }
        return item;
    }
}
