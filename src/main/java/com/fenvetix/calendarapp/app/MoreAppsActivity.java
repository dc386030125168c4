/*
 * Lists other apps from six resource arrays read in parallel by position. Each entry is inflated
 * as a row with a name, a description and an icon, and the row is tagged with the app's package
 * name. Tapping the icon opens a store page. Every onResume rereads the tags and marks each app as
 * installed or not through the PackageManager, so the status changes after the user installs an
 * app and comes back.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.R;

import java.util.ArrayList;
import java.util.List;

@TrackPageView(flurryPage="moreAppsPage", omniturePage="More Apps")
public class MoreAppsActivity extends BaseActivity {

	List<View> mViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_apps);

		ThemeConfig themeConfig = ThemeConfig.getInstance();

		// Try to set the title view
		findViewById(R.id.top_strip).setBackgroundResource(themeConfig.drawable.background_header);

		Resources r = getResources();

		// Set up the background for the horizontally scrolling part
		BitmapDrawable drawable = (BitmapDrawable) r.getDrawable(themeConfig.drawable.background_tile);
		// Repeating on both axes tiles the bitmap over the scrolling container's parent instead of
		// stretching it.
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		LinearLayout cView = (LinearLayout) findViewById(R.id.more_apps_container);
		((ViewGroup)cView.getParent()).setBackgroundDrawable(drawable);

		String[] packageNames;
		String[] appNames;
		String[] appDescs;
		String[] appIcons;
		String[] googlePlayUrls;
		String[] amazonUrls;

		packageNames = r.getStringArray(R.array.more_apps_package_name);
		appNames = r.getStringArray(R.array.more_apps_app_name);
		appDescs = r.getStringArray(R.array.more_apps_app_desc);
		appIcons = r.getStringArray(R.array.more_apps_app_icon);
		googlePlayUrls = r.getStringArray(R.array.more_apps_app_url_google_play);
		amazonUrls = r.getStringArray(R.array.more_apps_app_url_amazon);
		
		// The rows are kept here so updateDisplay can refresh their status without inflating them
		// again.
		mViews = new ArrayList<View>(packageNames.length);
	
		// add cells for each row
		for (int pos = 0; pos < packageNames.length; pos++) {

			// With a null root the attachToRoot flag has no effect and the row itself is returned;
			// addView attaches it later.
			View row = getLayoutInflater().inflate(R.layout.more_apps_item, null, true);

			final String packageName = packageNames[pos];
			((TextView) row.findViewById(R.id.more_apps_app_name)).setText(appNames[pos]);
			((TextView) row.findViewById(R.id.more_apps_desc)).setText(appDescs[pos]);

			// Icon resources are named "moreapps_" followed by the array entry.
			int id = r.getIdentifier("moreapps_" + appIcons[pos], "drawable", getPackageName());
			((ImageView) row.findViewById(R.id.more_apps_app_icon)).setImageResource(id);

			// updateDisplay reads this tag back to check whether the package is installed.
			row.setTag(packageName);

			// Set up the click handling
			final String playUrl = googlePlayUrls[pos];
			final String amazonUrl = amazonUrls[pos];
			// Only the icon responds to taps, not the whole row.
			row.findViewById(R.id.more_apps_app_icon).setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					Uri uri = null;

					// On devices whose manufacturer is Amazon the Amazon URL is used as it is; on
					// other devices the Play URL is a prefix that gets the package name added to
					// its end.
					if (android.os.Build.MANUFACTURER.toUpperCase().equals("AMAZON")) {
						uri = Uri.parse(amazonUrl);
					} else {
						uri = Uri.parse(playUrl + packageName);
					}
					
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			});
			mViews.add(row);
			cView.addView(row);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreate picks up apps installed while this screen was in
		// the background.
		updateDisplay();
	}

	private void updateDisplay() {
		for (View v : mViews) {
			TextView textView = (TextView) v.findViewById(R.id.more_apps_installed);
			if (isAppInstalled((String) v.getTag())) {
				textView.setText(R.string.more_apps_installed);
			} else {
				textView.setText(R.string.more_apps_not_installed);
			}
		}
	}

	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			// Throws NameNotFoundException when no package with this name is installed.
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
