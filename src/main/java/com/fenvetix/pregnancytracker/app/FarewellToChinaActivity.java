/*
 * Shows a screen pointing the user to a separate app package, with a download button and a skip
 * link. The button opens that package's store page through the market scheme, and falls back to
 * the https store page when no activity handles that scheme. The skip link starts whatever intent
 * the caller passed under EXTRA_NEXT_INTENT. Both actions log a tracking event first.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseActivity;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;

@TrackPageView("Farewell China")
public class FarewellToChinaActivity extends BaseActivity {

	// market://details?id=<package_name>
	public static final String CHINA_MARKET_LINK =
		"market://details?id=cn.fenvetix.pregnancytracker";

	// https://play.google.com/store/apps/details?id=<package_name>
	public static final String CHINA_HTTPS_LINK =
		"https://play.google.com/store/apps/details?id=cn.fenvetix.pregnancytracker";

	public static final String CHINA_PACKAGE_NAME = "cn.fenvetix.pregnancytracker";

	/**
	 * Key built from the class name; callers put the Intent to continue with under this key.
	 */
	public static final String EXTRA_NEXT_INTENT =
		FarewellToChinaActivity.class.getName() + ".next_intent";

	private Button mDownloadAppButton;
	private TextView mSkipLink;
	Intent mNextIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farewell_to_china);

		mDownloadAppButton = (Button) findViewById(R.id.farewell_to_china_button);
		mSkipLink = (TextView) findViewById(R.id.farewell_to_china_link);

		Intent fromIntent = getIntent();
		// Read once at creation and reused for every skip click.
		mNextIntent = (Intent) fromIntent.getParcelableExtra(FarewellToChinaActivity.EXTRA_NEXT_INTENT);

		mSkipLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackingHelper.getInstance().trackEvent("Farewell China Download", null, "Farewell China Continue");
				// This activity is not finished here, so it stays on the back stack beneath the
				// next screen.
				startActivity(mNextIntent);
			}
		});

		mDownloadAppButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackingHelper.getInstance().trackEvent("Farewell China Download", null, "Farewell China");
				try {
					Intent download = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(CHINA_MARKET_LINK));
					startActivity(download);
				} catch (ActivityNotFoundException anfe) {
					Intent download = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(CHINA_HTTPS_LINK));
					startActivity(download);
				}
			}
		});
	}
}
