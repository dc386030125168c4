package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.pregnancytracker.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BumpieShareActivityTest {

    /** Share on "More": the week's bumpie photo goes out as a content Uri of the app's FileProvider, with the week's caption. */
    @Test
    public void moreSharesTheBumpiePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri picked = BumpiesActivityTest.pickedPhoto(context);
        File photo = context.getFileStreamPath("bumpie_b1.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(picked); FileOutputStream out = new FileOutputStream(photo)) {
            in.transferTo(out);
        }
        // Picasso's provider, which the platform creates at the app's start (Robolectric makes providers only on demand).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        Intent intent = BumpieShareActivity.createBumpieShareIntent(context, 12, "bumpie_b1.jpg");
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.more_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
        assertEquals("/files/bumpie_b1.jpg", stream.getPath());
        assertEquals(context.getString(R.string.bumpie_share__share_text, 12), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Without the photo file the share screen closes at once. */
    @Test
    public void missingPhotoClosesTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BumpieShareActivity.class).putExtra("EXTRA.week", 12);
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
