// Stand-in for the Localytics SDK's inbox row view, which no registry here serves: a title over a
// summary, the title bold while the campaign is unread.
package com.localytics.androidx;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InboxListItem extends LinearLayout {
    private final TextView titleTextView;
    private final TextView summaryTextView;

    public InboxListItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleTextView = new TextView(context);
        summaryTextView = new TextView(context);
        addView(titleTextView);
        addView(summaryTextView);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getSummaryTextView() {
        return summaryTextView;
    }

    public void populateViews(InboxCampaign campaign) {
        titleTextView.setText(campaign.getTitle());
        titleTextView.setTypeface(null, campaign.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        summaryTextView.setText(campaign.getSummary());
    }
}
