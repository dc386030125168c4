package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaFormat;
import android.widget.ProgressBar;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import unnamed.ProgressReporter;
import unnamed.TimelapseGenerator;

@RunWith(RobolectricTestRunner.class)
public class TimelapseCreateActivityTest {

    /**
     * Robolectric's MediaExtractor reads no file (README): it is given the music asset's bytes as its one AAC track,
     * which the time-lapse's "Add music" reads. Returns those bytes.
     */
    public static byte[] giveMusic(Application app) throws Exception {
        try (InputStream in = app.getAssets().open("tools/bumpie/timelapse_music.m4a");
             AssetFileDescriptor fd = app.getAssets().openFd("tools/bumpie/timelapse_music.m4a")) {
            byte[] music = in.readAllBytes();
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(fd), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), music);
            return music;
        }
    }

    /**
     * "Add music" on: the generator, as CreateTimelapseJob drives it after three frames, copies the music asset's samples
     * into the muxer (its output holds them) and the create screen's progress reaches the steps kept for the audio pass.
     */
    @Test
    public void addMusicCopiesTheMusicAndFillsTheProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        BumpiesActivityTest.storeMember();
        Intent intent = new Intent(app, TimelapseCreateActivity.class)
                .putExtra("EXTRA.user_id", "member-1").putExtra("EXTRA.child_id", 7L);
        TimelapseCreateActivity screen = Robolectric.buildActivity(TimelapseCreateActivity.class, intent).setup().get();
        byte[] music = giveMusic(app);
        TimelapseGenerator generator = new TimelapseGenerator(app, "music");
        generator.setWithAudio(true);
        generator.prepareEncoder();
        generator.drainEncoder(false); // the encoder's output format starts the muxer
        generator.pumpAudioUntil(6_000_000_000L, 3, 30, new ProgressReporter(33, screen.viewModel, 5));
        generator.release();

        ProgressBar progress = screen.binding.progress;
        TestWork.idleUntil(() -> progress.getMax() == 33 && progress.getProgress() == 33);
        assertTrue("audio steps reported", progress.isShown() && progress.getProgress() == 33);
        assertArrayEquals(music, Files.readAllBytes(TimelapseGenerator.getOutputFile(app, "music").toPath()));
    }

    /** A stored bumpie but no selected ids (the extra missing): the screen shows no preview and does not crash. */
    @Test
    public void noSelectedBumpieLeavesThePreviewEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        BumpiesActivityTest.storeMember();
        long now = System.currentTimeMillis();
        unnamed.Bumpie2 bumpie = new unnamed.Bumpie2(0L, "b10", "member-1", 7L, "", "bumpie_b10.jpg", true, null, 0, now, now, unnamed.SyncStatus.New, 10);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> unnamed.App.getAppComponent().getBumpieRepositoryProvider().get().save(bumpie, cont));
        Intent intent = new Intent(app, TimelapseCreateActivity.class)
                .putExtra("EXTRA.user_id", "member-1").putExtra("EXTRA.child_id", 7L);
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // the render runs in a coroutine
        TimelapseCreateActivity screen = Robolectric.buildActivity(TimelapseCreateActivity.class, intent).setup().get();
        int[] passes = {0};
        TestWork.idleUntil(() -> ++passes[0] > 8);
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertNull(crash[0]);
        assertTrue(screen.getSelectedMedia().isEmpty() && !screen.isFinishing());
    }
}
