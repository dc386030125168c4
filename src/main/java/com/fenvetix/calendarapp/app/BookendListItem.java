/*
 * Renders one article teaser row for a calendar list, showing the artifact's category and HTML
 * teaser, and opens its URL when tapped. getView follows the view-holder pattern: a new view is
 * inflated and given a BookendViewHolder tag, while a recycled view reuses its tag. The artifact
 * URL is stored on the holder so the click listener reads it back from the tapped view; http and
 * https links other than the Play Store open in the app's web content activity, and anything else
 * goes to an ACTION_VIEW intent.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.calendarapp.common.Artifact;

public class BookendListItem implements CalendarListItem {
	public static final int TOO_FAR_IN_FUTURE = 1;
	public static final int TOO_FAR_IN_PAST = 2;
	
	Artifact artifact;

	private ThemeConfig themeConfig;

	public BookendListItem(Artifact artifact) {
		this.artifact = artifact;

		themeConfig = ThemeConfig.getInstance();
	}

	public int getLayoutId() {
		return themeConfig.layout_2.calendarlist_bookend;
	}

	public int getViewType() {
		// -1 marks this row type for the list adapter; callers must treat it as distinct from the
		// other item types.
		return -1;
	}

	public boolean isSectionHeader() {
		return false;
	}

	public View getView(final Activity calendarActivity, View convertView, ViewGroup parent, Object page) {
		View bookendView = convertView;
		BookendViewHolder viewHolder;

        if (bookendView == null) {
        	LayoutInflater inflater = calendarActivity.getLayoutInflater();

            bookendView = inflater.inflate(getLayoutId(), parent, false);

            viewHolder = new BookendViewHolder();
            viewHolder.artifactCategoryLabel = ((TextView) bookendView.findViewById(themeConfig.id_2.artifact_category_label));
            viewHolder.artifactTeaser = ((TextView) bookendView.findViewById(themeConfig.id_2.artifact_teaser));

            bookendView.setTag(viewHolder);
		    // The background is set only on inflation, so recycled views keep it without resetting
		    // it.
		    bookendView.setBackgroundResource(themeConfig.color.background_blue);
        } else {
            viewHolder = (BookendViewHolder) bookendView.getTag();
        }

        TextView tv = viewHolder.artifactCategoryLabel;
        LocaleUtils lu = ((CalendarApp) BaseApplication.getContextInstance()).getLocaleUtils();

        // Upper-cased with the app locale rather than the device default, so case rules follow the
        // language the app displays.
        tv.setText(artifact.getCategory().toUpperCase(lu.getAppLocale()));
        tv.setVisibility(View.VISIBLE);

        tv = viewHolder.artifactTeaser;
    	tv.setText(Html.fromHtml(artifact.getTeaser()));
    	tv.setVisibility(View.VISIBLE);

    	// Overwritten on every bind, so a recycled view always opens the current artifact's link
    	// rather than the previous one's.
    	viewHolder.url = artifact.getUrl();

    	View.OnClickListener onClickListener = new View.OnClickListener() {
    		ClassConfig classConfig = ClassConfig.getInstance();

    		public void onClick(View v) {
		   	  	BookendViewHolder holder = (BookendViewHolder) v.getTag();

				// Play Store https links are excluded so they go through ACTION_VIEW, where an
				// installed store app can handle them.
				if((holder.url.startsWith("http://") || holder.url.startsWith("https://")) && !holder.url.startsWith("https://play.google.com")){
				    Intent i = new Intent(calendarActivity, classConfig.web_content_activity_class);
                	i.putExtra("url", holder.url);
                	calendarActivity.startActivity(i);
                } else {
                	Intent intent = new Intent(Intent.ACTION_VIEW);
	            
                	intent.setData(Uri.parse(holder.url));
                	calendarActivity.startActivity(intent);
                }
    		}
    	};

	    bookendView.setOnClickListener(onClickListener);

	    return bookendView;
	}

	public boolean blockViewRecycling() {
		return false;
	}

	public boolean isEnabled() {
		return true;
	}
	
	public static class BookendViewHolder {
		public TextView artifactCategoryLabel;
		public TextView artifactTeaser;
		public String url;
	}
}
