/*
 * Fills the menu with title, icon and URL arrays chosen through the theme configuration, and
 * decides what each tapped entry does by its URL string. A mailto entry opens a feedback email
 * chooser. The keywords about, more_apps and settings start their activities. Any other string is
 * opened as a web page, or a no-connectivity dialog is shown when the device is offline.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.R;

@TrackPageView(flurryPage="morePage", omniturePage="More")
public class MoreActivity extends MenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected String[] getMenuLabels() {
		// The titles, icons and URLs arrays must have matching order, because the menu pairs them
		// by position.
		return getResources().getStringArray(ThemeConfig.getInstance().array.more_titles);
	}

	@Override
	protected String[] getIcons() {
		return getResources().getStringArray(ThemeConfig.getInstance().array.more_icons);
	}

	@Override
	protected String[] getUrls() {
		return getResources().getStringArray(ThemeConfig.getInstance().array.more_urls);
	}

	@Override
	public void onMenuItemClicked(String url) {

		ThemeConfig themeConfig = ThemeConfig.getInstance();
		Resources re = getResources();

		// Handle mailto urls
		if (url.startsWith("mailto:")) {

			// The recipient is the URL with the "mailto:" prefix removed.
			TrackingHelper.getInstance().trackSimpleEvent("Feedback", this);

			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("plain/text");
			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { url.replace("mailto:", "") });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, re.getString(themeConfig.string.more_feedback_subject));

			// The body format string gets the app version text, the OS release and the device
			// model, in that order.
			String emailContent = re.getString(themeConfig.string.more_feedback_body,
					ResourceHelper.getVersionText(this,
						getApplication()),
						Build.VERSION.RELEASE,
						Build.MODEL
			);

			// Turns tags such as "<br/>" or "<br />" into newlines for the plain-text body; a bare
			// "<br>" does not match.
			emailContent = emailContent.replaceAll("<br */>", "\n");
			i.putExtra(android.content.Intent.EXTRA_TEXT, emailContent);

			// Background tracking new path
			i.putExtra("extra_tracking_page_name", "Feedback");

			startActivity(Intent.createChooser(i, re.getString(themeConfig.string.more_feedback_choice)));

		// Handle the about activity
		} else if (url.equals("about")) {
			// The keyword checks come before the network test, so these screens open even when the
			// device is offline.
			startActivity(new Intent(getBaseContext(), AboutActivity.class));
		} else if (url.equals("more_apps")) {
			startActivity(new Intent(getBaseContext(), ClassConfig.getInstance().more_apps_activity_class));
		} else if (url.equals("settings")) {
			startActivity(new Intent(getBaseContext(), ClassConfig.getInstance().settings_activity_class));
		
		// Handle other URLs
		} else if (NetworkUtil.isNetworkAvailable(this)) {
			Intent i = new Intent(getBaseContext(), WebContentActivity.class);
			i.putExtra("url", url);

			// Background tracking
			if (url.endsWith("help-android-pregnancy")) {
				i.putExtra("extra_tracking_page_name", "FAQ");
			} else if (url.startsWith("http://community")) {
				i.putExtra("extra_tracking_page_name", "Community");
			} else if (url.equals("http://www.parentsite.example")) {
				i.putExtra("extra_tracking_page_name", "Parentsite.example");
			}

			startActivity(i);
		} else {
			NetworkUtil.showNoConnectivityDialog(re.getString(R.string.no_network_connectivity_dialog_title),
				re.getString(R.string.no_network_connectivity_dialog_message),
				re.getString(R.string.no_network_connectivity_dialog_button_text),
				this);
		}
	}
}
