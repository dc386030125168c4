/*
 * One Robolectric test writes a three-byte file as the week-12 photo and opens the share screen
 * with the week and the photo's path as extras. It checks the caption and done labels, then checks
 * that "More" starts an ACTION_SEND whose text is the share string for that week.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older bumpie share: the edited week's photo opens the share screen, whose "More" shares it with the week's text. */
@RunWith(RobolectricTestRunner.class)
public class BumpieShareActivityTest {

    @Test
    public void moreSharesTheWeeksBumpie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = app.getFileStreamPath("bumpie_week_12.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are enough for the file to exist at the path; they do not form an image.
            out.write(new byte[] {1, 2, 3});
        }
        // As BumpieGalleryActivity.onPhotoEditCompleted starts it for a week without a record.
        Intent intent = new Intent(app, BumpieShareActivity.class)
                .putExtra("week_in_pregnancy", 12)
                .putExtra("internal_path", photo.getAbsolutePath());
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class, intent).setup().get();
        // Running the main looper's queued work before reading the labels lets anything the screen
        // posted during setup finish first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.bumpie_share_thumbnail_caption),
                ((TextView) activity.findViewById(R.id.thumbnail_caption)).getText().toString());
        assertEquals(app.getString(R.string.layout_reward_done), ((TextView) activity.findViewById(R.id.done)).getText().toString());

        activity.findViewById(R.id.more_button).performClick();
        // The shadow records the started share intent instead of launching it.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the share string formatted with 12, the same week passed in the
        // extra.
        assertEquals(app.getString(R.string.bumpie_share_content, 12), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
