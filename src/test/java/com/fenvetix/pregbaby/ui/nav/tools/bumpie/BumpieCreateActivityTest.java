package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageSwitcher;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.bumpie.BumpieCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Older bumpie: the feed's bumpie card opens the bumpie editor with its stickers, which opens the bumpie camera. */
@RunWith(RobolectricTestRunner.class)
public class BumpieCreateActivityTest {

    @Test
    public void bumpieEditorOpensTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // Picasso's provider, which the platform creates at the app's start (Robolectric makes providers only on demand).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // As BumpieToolViewHolder starts it for the card's week.
        BumpieCreateActivity create = Robolectric.buildActivity(BumpieCreateActivity.class,
                BumpieCreateActivity.startCreateBumpie(app, 20, true)).setup().get();
        GridView stickers = create.findViewById(R.id.bumpie_stickers_grid);
        assertTrue(stickers.getAdapter().getCount() > 0);

        Intent camera = shadowOf(create).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(BumpieCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertNotNull(camera.getStringExtra(MediaStore.EXTRA_OUTPUT));
        BumpieCameraActivity activity = Robolectric.buildActivity(BumpieCameraActivity.class, camera).setup().get();
        assertTrue(activity.findViewById(R.id.camera_overlay) instanceof ImageSwitcher);
    }

    /** The bumpie's save fails in its background task (no photo was taken, so nothing to snapshot): the error dialog shows (building it there threw). */
    @Test
    public void failedSaveShowsTheErrorDialog() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        BumpieCreateActivity create = Robolectric.buildActivity(BumpieCreateActivity.class,
                BumpieCreateActivity.startCreateBumpie(app, 20, true)).setup().get();
        shadowOf(create).clickMenuItem(R.id.save);
        background.runAll();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog error = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        assertEquals("Your Bumpie could not be saved", shadowOf(error).getMessage().toString());
    }

    /** The camera screen is left before its background open of the camera ends: the camera opened then is released (it stayed held). */
    @Test
    public void cameraOpenedAfterLeavingIsReleased() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BumpieCameraActivity.class).putExtra(MediaStore.EXTRA_OUTPUT, app.getCacheDir() + "/bumpie.jpg");
        ActivityController<BumpieCameraActivity> camera = Robolectric.buildActivity(BumpieCameraActivity.class, intent).setup();
        camera.pause();
        background.runAll();
        java.lang.reflect.Field held = BumpieCameraActivity.class.getDeclaredField("mCamera");
        held.setAccessible(true);
        android.hardware.Camera opened = (android.hardware.Camera) held.get(camera.get());
        assertNotNull(opened);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(opened).isReleased());
    }
}
