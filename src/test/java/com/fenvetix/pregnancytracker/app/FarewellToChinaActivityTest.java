/*
 * Starts the farewell activity through start(), which wraps a next intent under EXTRA_NEXT_INTENT.
 * The tests click its button and link and check the starts they record. The first test checks the
 * button's store-scheme view intent and that the link starts exactly the wrapped screen. The
 * second makes Robolectric require that every start resolves to an activity and registers a
 * resolver only for the web link. The button must then fall back to that link.
 */
package com.fenvetix.pregnancytracker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.calendarapp.app.MoreAppsActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FarewellToChinaActivityTest {

    /**
     * Wraps next in the start intent, builds the activity through setup (create, start, resume),
     * and idles the main looper so posted work has run before the caller looks at it.
     */
    private FarewellToChinaActivity start(Intent next) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FarewellToChinaActivity.class);
        intent.putExtra(FarewellToChinaActivity.EXTRA_NEXT_INTENT, next);
        FarewellToChinaActivity activity =
                Robolectric.buildActivity(FarewellToChinaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The download button and the skip link show their words; the button opens the store listing (market:), the link continues to the wrapped screen. */
    @Test
    public void downloadOpensStoreListingAndSkipContinues() {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MoreAppsActivity.class);
        FarewellToChinaActivity activity = start(next);
        assertEquals(activity.getString(R.string.farewell_to_china_download),
                ((TextView) activity.findViewById(R.id.farewell_to_china_button)).getText().toString());
        assertEquals(activity.getString(R.string.farewell_to_china_skip),
                ((TextView) activity.findViewById(R.id.farewell_to_china_link)).getText().toString());

        activity.findViewById(R.id.farewell_to_china_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A store-scheme link whose details query names the package.
        assertEquals(Uri.parse("market://details?id=cn.fenvetix.pregnancytracker"), store.getData());

        activity.findViewById(R.id.farewell_to_china_link).performClick();
        // Each getNextStartedActivity call pops one recorded start, so this one is the skip link's
        // start, not the store intent.
        Intent continued = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), continued.getComponent().getClassName());
        // Null shows that the skip link started that one activity and nothing more.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Without a store app to take the market: link, the https store page opens in a browser instead. */
    @Test
    public void withoutStoreAppOpensStorePageInBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves throws, much as on
        // a device without a store app. No resolver is registered for the store-scheme intent.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse(FarewellToChinaActivity.CHINA_HTTPS_LINK));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the https view intent gets a resolver, so it is the one start the button can make.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        FarewellToChinaActivity activity = start(new Intent(app, MoreAppsActivity.class));

        activity.findViewById(R.id.farewell_to_china_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Only the data is compared; which package would handle it is left to resolution.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=cn.fenvetix.pregnancytracker"),
                store.getData());
    }
}
