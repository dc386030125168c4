package com.fenvetix.pregbaby.ui.nav.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.work.WorkManager;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.testing.TestWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug panel switches the ad environment and the S3 bucket, stores both, and refreshes the calendar. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelActivityTest {

    @Test
    public void switchesAdEnvironmentAndBucket() throws Exception {
        // As the splash's app-scheme debug link (Constants.DEEP_LINK_CUSTOM + "debug") and SelectDebugEnvironment open it.
        Intent intent = new Intent("com.fenvetix.pregbaby.action.DEBUG_PANEL")
                .setClassName(RuntimeEnvironment.getApplication(), DebugPanelActivity.class.getName());
        DebugPanelActivity activity = Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        boolean wasTest = "test".equals(activity.mDatastore.getAdEnvironment());
        activity.findViewById(wasTest ? R.id.ad_prod : R.id.ad_test).performClick();
        assertEquals(wasTest ? "prod" : "test", activity.mDatastore.getAdEnvironment());

        Spinner buckets = activity.findViewById(R.id.spinner);
        int other = (activity.mDatastore.getS3BucketChoice() + 1) % buckets.getCount();
        buckets.setSelection(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, activity.mDatastore.getS3BucketChoice());

        // Refresh calendar applies the bucket through the injected AwsUtil and queues the full download.
        TestWork.init();
        activity.findViewById(R.id.refresh_calendar_button).performClick();
        assertFalse(WorkManager.getInstance(activity).getWorkInfosForUniqueWork("FullCalendarDownloadWorker").get().isEmpty());
    }
}
