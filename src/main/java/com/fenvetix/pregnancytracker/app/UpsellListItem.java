/*
 * Supplies the calendar list with a teaser row for a given week and decides on each bind whether
 * to show it. getView reuses the view holder kept in the row's tag, writes the teaser text and
 * attaches a click listener carrying the week. It then hides or shows the wrapper depending on
 * whether the other package is installed. A click records a tracking event with the week and opens
 * the upsell url from string resources.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.CalendarListItem;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Calendar row promoting another app. The row shows only while the package
 * com.fenvetix.mybabytoday is not installed.
 */
public class UpsellListItem implements CalendarListItem {

    private final String mTeaserText;
    private final int mCalWeek;

    public UpsellListItem(String teaserText,int calWeek) {
        mTeaserText = teaserText;
        mCalWeek = calWeek;
    }

    @Override
    public int getLayoutId() {
        return R.layout.upsell_calendar_list_item;
    }

    @Override
    public int getViewType() {
        return PregnancyCalendarFragment.CalendarItemType.TYPE_UPSELL_ITEM.getCode();
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    @Override
    public View getView(Activity context, View convertView, ViewGroup viewGroup, Object viewHolder) {

        PackageManager manager = context.getPackageManager();

        UpsellViewHolder vh;
        // A fresh row is inflated and its holder is stored as the tag; a recycled row already
        // carries that holder, so the lookups are skipped.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(getLayoutId(), viewGroup, false);
            vh = new UpsellViewHolder();
            vh.wrapper = convertView.findViewById(R.id.upsell_view_wrapper);
            vh.teaser = (TextView) convertView.findViewById(R.id.upsell_teaser);
            convertView.setTag(vh);
        } else {
            vh = (UpsellViewHolder) convertView.getTag();
        }
        vh.teaser.setText(mTeaserText);
        // Text and listener are reset on every bind because a recycled row may have shown a
        // different week.
        convertView.setOnClickListener(new UpsellClickListener(context, mCalWeek));

        // getApplicationInfo throws NameNotFoundException when the package is absent, and that is
        // the only path that makes the row visible. The check runs again on each bind, so
        // installing the app hides the row the next time it is drawn.
        try {
            manager.getApplicationInfo("com.fenvetix.mybabytoday", 0);
            vh.wrapper.setVisibility(View.GONE);
        } catch (PackageManager.NameNotFoundException e) {
            vh.wrapper.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    @Override
    public boolean blockViewRecycling() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private static class UpsellViewHolder {
        View wrapper;
        TextView teaser;
    }

    private static final class UpsellClickListener implements View.OnClickListener {

        private final String mUrl;
        private final String mCalWeek;
        private Activity mActivity;

        /**
         * Resolves the url and formats the week once at construction; for calWeek 12 the tracked
         * params become week=12.
         */
        public UpsellClickListener(Activity activity, int calWeek) {
            mActivity = activity;
            mUrl = activity.getString(R.string.dialog_upsell_url);
            mCalWeek = String.valueOf(calWeek);
        }

        @Override
        public void onClick(View view) {
            Map<String,String> params = new HashMap<String, String>();
            params.put("week", mCalWeek);
            TrackingHelper.getInstance().trackEvent("Baby Upsell",params,mActivity);
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(mUrl)));
        }
    }
}
