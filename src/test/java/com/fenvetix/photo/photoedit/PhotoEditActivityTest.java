package com.fenvetix.photo.photoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import com.fenvetix.pregnancytracker.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.ImageSource;
import unnamed.IntentUtilsKt;
import unnamed.Memory2;
import unnamed.Month;
import unnamed.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /**
     * The editor opened for a 3-month memory with a picked photo, as the memories screen opens it: once the photo is
     * shown, Save writes the edited image to the memory's app file and answers with the memory. (The bumpie flow's
     * week sticker turns on the library's GL filter view, whose save waits for a GL thread Robolectric doesn't run.)
     */
    @Test
    public void saveWritesTheEditedPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long now = System.currentTimeMillis();
        Memory2 memory = new Memory2(0L, "m1", "member-1", 7L, "", "memory_m1.jpg", false, null, 0, now, now, SyncStatus.New, new Month(3));
        Intent intent = IntentUtilsKt.createPhotoEditIntent(context, memory, BumpiesActivityTest.pickedPhoto(context), ImageSource.Gallery, "baby");
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The photo loads (Glide, off the main thread).
        TestWork.idleUntil(() -> activity.getBinding().getEditor().getSource().getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, activity.getBinding().getLoading().getVisibility());

        assertTrue(shadow.clickMenuItem(R.id.save));
        TestWork.idleUntil(() -> activity.isFinishing());
        assertTrue("editor closes after saving", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Memory2 saved = shadow.getResultIntent().getParcelableExtra("KEY.media_file");
        assertEquals(memory.getUuid(), saved.getUuid());
        File file = context.getFileStreamPath("memory_m1.jpg");
        assertTrue("edited photo written", file.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /** The Text tool's sheet adds the typed text to the photo when the keyboard's done is pressed. */
    @Test
    public void textToolAddsTheTypedText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        Memory2 memory = new Memory2(0L, "m1", "member-1", 7L, "", "memory_m1.jpg", false, null, 0, now, now, SyncStatus.New, new Month(3));
        Intent intent = IntentUtilsKt.createPhotoEditIntent(context, memory, BumpiesActivityTest.pickedPhoto(context), ImageSource.Gallery, "baby");
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        int before = activity.getBinding().getEditor().getChildCount();
        activity.onToolSelected(com.fenvetix.photo.photoedit.tools.ToolType.Text);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText text = activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment")
                .getView().findViewById(R.id.text);
        text.setText("Hello");
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.getBinding().getEditor().getChildCount());
    }

    /** Back with the filters open closes the filters first; a second back leaves the editor. */
    @Test
    public void backClosesTheFiltersBeforeTheEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        Memory2 memory = new Memory2(0L, "m1", "member-1", 7L, "", "memory_m1.jpg", false, null, 0, now, now, SyncStatus.New, new Month(3));
        Intent intent = IntentUtilsKt.createPhotoEditIntent(context, memory, BumpiesActivityTest.pickedPhoto(context), ImageSource.Gallery, "baby");
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        activity.onToolSelected(com.fenvetix.photo.photoedit.tools.ToolType.Filter);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.toolsExpanded);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
