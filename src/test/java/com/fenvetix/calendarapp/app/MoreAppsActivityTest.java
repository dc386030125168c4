/*
 * Robolectric test of MoreAppsActivity's app rows. start builds the activity through setup and
 * idles the main looper; text reads a TextView from a row. The test checks that there are two rows
 * with the right installed labels, and that the first row's icon starts an ACTION_VIEW market
 * intent. Installing that package and then pausing and resuming must relabel the row. With
 * Build.MANUFACTURER swapped, the second row's icon must open the second entry of the
 * more_apps_app_url_amazon array.
 */
package com.fenvetix.calendarapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private ActivityController<MoreAppsActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAppsActivity.class);
        ActivityController<MoreAppsActivity> controller =
                Robolectric.buildActivity(MoreAppsActivity.class, intent).setup();
        // Idling runs the work posted during setup, so the rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each of the publisher's apps is a row saying whether it is installed (this app is); its icon
     * opens the app's store listing, Amazon's on Amazon devices; back from the store, an app
     * installed meanwhile shows as installed.
     */
    @Test
    public void listsAppsAndOpensTheirStoreListing() {
        ActivityController<MoreAppsActivity> controller = start();
        MoreAppsActivity activity = controller.get();
        ViewGroup list = activity.findViewById(R.id.more_apps_container);
        // Row 0 is the other app and row 1 is this app, which is why self is expected to read as
        // installed.
        assertEquals(2, list.getChildCount());
        ViewGroup other = (ViewGroup) list.getChildAt(0);
        ViewGroup self = (ViewGroup) list.getChildAt(1);
        assertEquals("Pregnancy and Baby", text(other, R.id.more_apps_app_name));
        assertNotNull(((ImageView) other.findViewById(R.id.more_apps_app_icon)).getDrawable());
        assertEquals(activity.getString(R.string.more_apps_not_installed), text(other, R.id.more_apps_installed));
        assertEquals(activity.getString(R.string.more_apps_installed), text(self, R.id.more_apps_installed));

        other.findViewById(R.id.more_apps_app_icon).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.fenvetix.pregbaby"), store.getData());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.fenvetix.pregbaby";
        // The package name matches the id in the market URI, so the shadow package manager now
        // reports that app as installed.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // The assertion reads the same row view after the pause/resume cycle, so the activity must
        // update the label in place rather than rebuild the row.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.more_apps_installed), text(other, R.id.more_apps_installed));

        String manufacturer = Build.MANUFACTURER;
        try {
            // MANUFACTURER is a static final field, so it is set by reflection and restored in
            // finally, which keeps later tests on the real value.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
            self.findViewById(R.id.more_apps_app_icon).performClick();
            // Index 1 of the array is expected because self is the second row.
            assertEquals(Uri.parse(activity.getResources().getStringArray(R.array.more_apps_app_url_amazon)[1]),
                    shadowOf(activity).getNextStartedActivity().getData());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }
}
