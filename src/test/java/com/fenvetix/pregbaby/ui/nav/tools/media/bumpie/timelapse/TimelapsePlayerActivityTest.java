/*
 * Robolectric tests of TimelapsePlayerActivity. The first writes a small file at
 * TimelapseGenerator.getFile's path and opens the player with the extras the timelapse tab sends.
 * It checks the action bar title, and that Share starts a chooser wrapping a video/mp4 send whose
 * stream is a content Uri of the app's ".provider" authority. The second stores a
 * TimelapseFileEntity through the repository's timelapse DAO and opens it from the gallery's
 * timelapse tab. It deletes through a dialog's negative button, then checks that the list is
 * hidden, the empty view shows with its text laid out in order, and the file is gone.
 */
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
        // The application context that builds the file path, the intent and the expected strings.
        Context context = RuntimeEnvironment.getApplication();
        // Resets the FileProvider roots before Share builds a content Uri for the video file.
        BumpiesActivityTest.resetFileProviderRoots();
        // "tl1" names the file, and the second test's entity uses the same name.
        File video = TimelapseGenerator.getFile(context, "tl1");
        // A few bytes, so the video file exists and is not empty when it is shared.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        // The intent the timelapse tab sends (TimelapseFragment's item click).
        Intent intent = new Intent(context, TimelapsePlayerActivity.class)
                .putExtra("EXTRA.timelapse_id", 1L).putExtra("EXTRA.user_id", "member-1").putExtra("EXTRA.child_id", 7L)
                .putExtra("EXTRA.date_created", "Jan 5, 2027").putExtra("EXTRAS.timelapse_uri", Uri.fromFile(video));
        // Built directly from the intent, without going through the tab.
        TimelapsePlayerActivity activity = Robolectric.buildActivity(TimelapsePlayerActivity.class, intent).setup().get();
        // Runs queued main-looper work so the title is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Formats the expected title from the same string resource with the date extra, so the
        // check does not depend on the wording.
        assertEquals(context.getString(R.string.timelapse_created_on_date, "Jan 5, 2027"), activity.getSupportActionBar().getTitle().toString());

        // One shadow is used for both the menu click and the started chooser.
        ShadowActivity shadow = shadowOf(activity);
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadow.clickMenuItem(R.id.share));
        // The chooser is the started intent, and the send intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", so the stream is a FileProvider
        // content Uri, not the file Uri from the extras.
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
        // The path must end with the video's name, tying the shared Uri to this file.
        assertTrue(stream.getPath().endsWith(video.getName()));
    }

    /** The timelapse tab lists a stored time-lapse; its player's Delete removes it from the tab and its file. */
    @Test
    public void timelapseTabDeletesATimelapse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets up TestWork, whose idleUntil drives every wait below.
        com.fenvetix.pregbaby.testing.TestWork.init();
        BumpiesActivityTest.storeMember();
        // An empty file is enough; the test only checks later that it no longer exists.
        File video = TimelapseGenerator.getFile(context, "tl1");
        new FileOutputStream(video).close();
        // The DAO comes from the bumpie repository so that the row goes where the tab reads from.
        unnamed.DaoQueryHolderD dao = unnamed.App.getAppComponent().getBumpieRepositoryProvider().get().getTimelapseDao();
        // Blocks on the suspend insert. The entity's file name "tl1" matches the video file made
        // above.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(
                new unnamed.TimelapseFileEntity(0L, "t1", "member-1", 7L, "Mine", "tl1", false, false, System.currentTimeMillis()), cont));
        com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity bumpies =
                Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) bumpies.findViewById(R.id.bumpie_tabs)).getTabAt(1).select();
        // A one-element holder for the list the lambda finds.
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        // Each pass finds the recycler again and measures and lays it out by hand so its adapter
        // binds rows; one child means the stored time-lapse is listed.
        com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : bumpies.getSupportFragmentManager().getFragments())
                if (f instanceof unnamed.TimelapseFragment && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler);
            if (list[0] == null) return false;
            // Both specs 0 are UNSPECIFIED.
            list[0].measure(0, 0);
            // Fixed bounds of 1080 by 2000 give the list room to lay out its row.
            list[0].layout(0, 0, 1080, 2000);
            return list[0].getChildCount() == 1;
        });
        // Taps the listed time-lapse, then waits for a dialog to show.
        list[0].getChildAt(0).performClick();
        com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits until the list is hidden, which follows once the only item is deleted.
        com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> list[0].getVisibility() != android.view.View.VISIBLE);
        // The empty view takes the list's place.
        assertTrue(bumpies.findViewById(R.id.emptyView).isShown());
        // The delete also removes the video file, not just the row.
        assertTrue(!video.exists());
        // The empty block's description stands under its headline.
        android.view.View empty = ((android.view.View) list[0].getParent()).findViewById(R.id.emptyView);
        // Width is exactly 1080; the height spec 0 is UNSPECIFIED, so the view takes its content's
        // height.
        empty.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        // Lays the view out at the measured height so its children get real positions.
        empty.layout(0, 0, 1080, empty.getMeasuredHeight());
        android.view.View headline = empty.findViewById(R.id.text_headline);
        // A bottom above 0 shows the headline was given height, and the description must start at
        // or below it.
        assertTrue(headline.getBottom() > 0 && empty.findViewById(R.id.text_description).getTop() >= headline.getBottom());
    }
}
