/*
 * Robolectric tests of BumpieShareActivity. Each writes a photo into the app's files folder,
 * builds the screen from createBumpieShareIntent with a week and that file name, clicks a button
 * and reads the intent the click started from the activity's shadow. Picasso's provider is set up
 * by hand before the screen is built. The androidx FileProvider's cached roots are reset through
 * BumpiesActivityTest helpers, since each test gets a new data folder in the same JVM. The last
 * test builds the screen from the week alone and checks that it closes.
 */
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
        // pickedPhoto also resets the FileProvider roots; its 40 by 30 JPEG is copied into
        // files/bumpie_b1.jpg, the name then passed to the screen.
        Uri picked = BumpiesActivityTest.pickedPhoto(context);
        File photo = context.getFileStreamPath("bumpie_b1.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(picked); FileOutputStream out = new FileOutputStream(photo)) {
            in.transferTo(out);
        }
        // Picasso's provider, which the platform creates at the app's start (Robolectric makes providers only on demand).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        Intent intent = BumpieShareActivity.createBumpieShareIntent(context, 12, "bumpie_b1.jpg");
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class, intent).setup().get();
        // Runs the work posted to the main looper before the done label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.layout_reward_done), ((android.widget.TextView) activity.findViewById(R.id.done)).getText().toString());

        activity.findViewById(R.id.more_button).performClick();
        // getNextStartedActivity takes the intent the More click started.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());
        // getFileStreamPath put the photo in the files folder, which the provider serves under
        // /files.
        assertEquals("/files/bumpie_b1.jpg", stream.getPath());
        // The caption is the share text formatted with week 12.
        assertEquals(context.getString(R.string.bumpie_share__share_text, 12), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A channel whose app is missing opens the app's store page: in the Play Store app when installed, else on the web. */
    @Test
    public void missingChannelAppOpensItsStorePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        // This test doesn't call pickedPhoto, so it resets the cached roots itself.
        BumpiesActivityTest.resetFileProviderRoots();
        // The bytes are not checked; a file under the name passed to the screen must exist, as the
        // last test shows.
        try (FileOutputStream out = new FileOutputStream(context.getFileStreamPath("bumpie_b1.jpg"))) {
            out.write(new byte[] {1, 2, 3});
        }
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class,
                BumpieShareActivity.createBumpieShareIntent(context, 12, "bumpie_b1.jpg")).setup().get();

        // No Instagram app and no Play Store app are installed, so the store page opens as a web
        // address.
        activity.findViewById(R.id.instagram_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", store.getDataString());

        android.content.pm.PackageInfo playStore = new android.content.pm.PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.applicationInfo = new android.content.pm.ApplicationInfo();
        playStore.applicationInfo.packageName = "com.android.vending";
        // Once a package named com.android.vending is installed, the next missing channel opens a
        // market: link instead.
        shadowOf(context.getPackageManager()).installPackage(playStore);
        activity.findViewById(R.id.facebook_container).performClick();
        assertEquals("market://details?id=com.facebook.katana", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Without the photo file the share screen closes at once. */
    @Test
    public void missingPhotoClosesTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the week but no file name, so there is no photo to share.
        Intent intent = new Intent(context, BumpieShareActivity.class).putExtra("EXTRA.week", 12);
        BumpieShareActivity activity = Robolectric.buildActivity(BumpieShareActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
