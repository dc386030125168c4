package com.fenvetix.photo.photoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import com.fenvetix.pregnancytracker.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.Bumpie2;
import unnamed.ImageSource;
import unnamed.IntentUtilsKt;
import unnamed.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /** The editor opened for week 12's bumpie with a picked photo: Save writes the edited image to the bumpie's app file and answers with the bumpie. */
    @Test
    public void saveWritesTheEditedPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long now = System.currentTimeMillis();
        Bumpie2 bumpie = new Bumpie2(0L, "b1", "member-1", 7L, "", "bumpie_b1.jpg", false, null, 0, now, now, SyncStatus.New, 12);
        Intent intent = IntentUtilsKt.createPhotoEditIntent(context, bumpie, BumpiesActivityTest.pickedPhoto(context), ImageSource.Gallery, null);
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The photo loads (Glide, off the main thread) and gets the week's sticker.
        for (int i = 0; i < 200 && activity.getBinding().getEditor().getSource().getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, activity.getBinding().getLoading().getVisibility());
        android.widget.TextView sticker = activity.getBinding().getEditor().findViewById(R.id.textView);
        assertEquals(context.getString(R.string.bumpie_weeks, 12), sticker.getText().toString());

        assertTrue(shadow.clickMenuItem(R.id.save));
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("editor closes after saving", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bumpie2 saved = shadow.getResultIntent().getParcelableExtra("KEY.media_file");
        assertEquals(12, saved.getWeek());
        File file = context.getFileStreamPath("bumpie_b1.jpg");
        assertTrue("edited photo written", file.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
