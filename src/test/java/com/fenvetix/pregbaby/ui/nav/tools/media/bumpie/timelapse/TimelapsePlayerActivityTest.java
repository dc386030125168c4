package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import com.fenvetix.pregnancytracker.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.TimelapseGenerator;

@RunWith(RobolectricTestRunner.class)
public class TimelapsePlayerActivityTest {

    /** A time-lapse of the timelapse tab plays under its creation date, and Share offers the video file to the chooser. */
    @Test
    public void shareOffersTheVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BumpiesActivityTest.resetFileProviderRoots();
        File video = TimelapseGenerator.getFile(context, "tl1");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        // The intent the timelapse tab sends (TimelapseFragment's item click).
        Intent intent = new Intent(context, TimelapsePlayerActivity.class)
                .putExtra("EXTRA.timelapse_id", 1L).putExtra("EXTRA.user_id", "member-1").putExtra("EXTRA.child_id", 7L)
                .putExtra("EXTRA.date_created", "Jan 5, 2027").putExtra("EXTRAS.timelapse_uri", Uri.fromFile(video));
        TimelapsePlayerActivity activity = Robolectric.buildActivity(TimelapsePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.timelapse_created_on_date, "Jan 5, 2027"), activity.getSupportActionBar().getTitle().toString());

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.id.share));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(video.getName()));
    }
}
