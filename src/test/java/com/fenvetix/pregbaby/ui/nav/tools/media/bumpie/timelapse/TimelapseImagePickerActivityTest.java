/*
 * Robolectric test that walks from the bumpie gallery's timelapse tab through
 * TimelapseImagePickerActivity to TimelapseCreateActivity. It writes two photo files, saves two
 * bumpies, and opens the tab. It then builds each next activity from the intent the previous one
 * started, selects all and creates. Finally it starts the video and checks the progress bar and
 * its text. Every wait goes through the local idleUntil.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import com.fenvetix.pregnancytracker.R;
import java.io.FileOutputStream;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.Bumpie2;
import unnamed.BumpieRepository;
import unnamed.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class TimelapseImagePickerActivityTest {

    /**
     * Drops the boolean that TestWork.idleUntil returns, so a wait that never comes true does not
     * fail here; the assertions after it are what fail.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        TestWork.idleUntil(done);
    }

    /**
     * The timelapse tab's button opens the picker for the active child: select all, create, and the create screen holds the
     * chosen bumpies; its Make video draws every frame (the two bumpies and the credits; native graphics, as the start
     * command draws) under words that say the video is being made. The encoder's end of stream never comes under Robolectric (README), so the preview is not reached.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void selectedBumpiesReachTheCreateScreen() throws Exception {
        // The application context, used for the files, the content resolver and the started
        // intents.
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        BumpiesActivityTest.storeMember();
        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        long now = System.currentTimeMillis();
        // Two weeks give two frames. With the credits, drawing takes the three progress steps
        // asserted at the end.
        for (int week : new int[] {10, 11}) {
            // Writes each bumpie's image under the name its record holds, copying a real JPEG from
            // pickedPhoto's content Uri so that drawing reads actual image data.
            try (FileOutputStream out = new FileOutputStream(app.getFileStreamPath("bumpie_b" + week + ".jpg"));
                 java.io.InputStream in = app.getContentResolver().openInputStream(BumpiesActivityTest.pickedPhoto(app))) {
                // transferTo copies the whole stream into the file.
                in.transferTo(out);
            }
            // The same fields as in the other bumpie tests; only the week and the names built from
            // it change.
            Bumpie2 bumpie = new Bumpie2(0L, "b" + week, "member-1", 7L, "", "bumpie_b" + week + ".jpg", true, null, 0, now, now, SyncStatus.New, week);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.save(bumpie, cont));
        }
        // The timelapse tab's button opens the picker.
        com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity bumpies = Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) bumpies.findViewById(R.id.bumpie_tabs)).getTabAt(1).select();
        // A one-element holder for the button the lambda finds.
        View[] open = new View[1];
        // Waits until TimelapseFragment has a view and its button is enabled; the button may still
        // be disabled when it first appears.
        idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : bumpies.getSupportFragmentManager().getFragments())
                if (f instanceof unnamed.TimelapseFragment && f.getView() != null) open[0] = f.getView().findViewById(R.id.button);
            return open[0] != null && open[0].isEnabled();
        });
        // The click's startActivity is recorded on the gallery's shadow instead of being run.
        open[0].performClick();
        Intent intent = shadowOf(bumpies).getNextStartedActivity();
        // 0 is the default when the extra is missing, so 7 proves the active child was passed.
        assertEquals(7L, intent.getLongExtra("EXTRA.child_id", 0));
        // The picker is built from the very intent the button started.
        TimelapseImagePickerActivity picker = Robolectric.buildActivity(TimelapseImagePickerActivity.class, intent).setup().get();
        View create = picker.findViewById(R.id.createButton);
        // Waits until create is enabled, so the bumpies are loaded before select all.
        idleUntil(create::isEnabled);
        picker.findViewById(R.id.selectAllCheckbox).performClick();
        // The counter ends the wait after nine passes, a fixed settling time for the selection
        // rather than a condition.
        int[] passes = {0};
        idleUntil(() -> ++passes[0] > 8);
        create.performClick();

        // The create screen's intent is read from the application's shadow, not the picker's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("create screen started", next);
        assertEquals(TimelapseCreateActivity.class.getName(), next.getComponent().getClassName());
        TimelapseCreateActivity createScreen = Robolectric.buildActivity(TimelapseCreateActivity.class, next).setup().get();
        // The create screen loads its selection asynchronously; 2 matches the two stored bumpies.
        idleUntil(() -> createScreen.getSelectedMedia().size() == 2);
        // The list's toString is the failure message, so a wrong selection is shown.
        assertEquals(createScreen.getSelectedMedia().toString(), 2, createScreen.getSelectedMedia().size());
        // Registers the music asset as the media extractor's track, so the audio step has input;
        // the returned bytes go unused here.
        TimelapseCreateActivityTest.giveMusic(app); // "Add music" is on
        createScreen.findViewById(R.id.makeVideo).performClick();
        android.widget.ProgressBar progress = createScreen.binding.progress;
        // Progress 3 is the two bumpies plus the credits.
        idleUntil(() -> progress.getProgress() == 3);
        assertTrue("all frames drawn", progress.isShown() && progress.getProgress() == 3);
        android.widget.TextView words = createScreen.binding.progressText;
        assertTrue("progress text shown", words.isShown());
        // Compares the exact text, including the trailing ellipsis character.
        assertEquals("Making your timelapse…", words.getText().toString());
    }
}
