/*
 * Robolectric tests of the memories screens. They cover a gallery photo going through the editor
 * to MemoryShareActivity, a stored memory opened from the grid, and the sync bar while a local
 * server holds the download and the merge. They also cover the bar turning indeterminate when
 * loading starts again, and the take-photo source dialog opening the camera. Each test resets app
 * statics with SignedInUser.endProcess before and after, and stores the user "memories-1". Results
 * are read by polling: the main looper is idled and a condition checked, within 300 passes or
 * TestWork.idleUntil. Shared helpers take the next started-for-result intent, count memory tiles,
 * lay out the grid and serve a small JPEG through a content Uri.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.App;
import unnamed.DaoProvider;

/** A photo picked from the gallery for the current milestone is edited, stored as a memory and offered for sharing. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesActivityTest {

    /** Also before: a test class run earlier in this JVM may have left the app's statics behind. */
    @Before
    @After
    public void endProcess() throws ReflectiveOperationException {
        // Runs both before and after each test, so the statics are cleared at both ends.
        SignedInUser.endProcess();
    }

    /**
     * The photo goes from the gallery picker, through the editor, into the MediaFiles table, then
     * to the share screen and its email intent.
     */
    @Test
    public void pickedPhotoBecomesAMemoryAndIsShared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        // The query below filters MediaFiles by the user id stored here.
        SignedInUser.storeExpecting("memories-1", 30);
        // As the tools deep link with the gallery source opens it.
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class,
                new Intent(context, MemoriesActivity.class).putExtra("EXTRA.imagePickerSource", "Gallery")).setup().get();
        // One shadow serves the picker, the editor and the share intents in turn.
        ShadowActivity shadow = shadowOf(activity);

        // nextForResult gives null if nothing was started for a result in time, which the next
        // assertion reports.
        Intent picker = nextForResult(shadow);
        assertNotNull("gallery picker started", picker);
        // ACTION_GET_CONTENT is the intent that asks the gallery for a file.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker as the gallery would, with the content Uri of a real JPEG.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pickedPhoto(context)));

        // The editor is only started after the picked photo has been taken in.
        Intent editor = nextForResult(shadow);
        assertNotNull("photo editor started", editor);
        // The editor saves the edited photo as the memory's file and answers with the memory it was opened for.
        Intent result = editor.getParcelableExtra("EXTRA.additional_extras");
        // The path in "EXTRA.dst_internal" is where the edited photo goes; three bytes make the
        // file exist.
        try (FileOutputStream out = new FileOutputStream(editor.getStringExtra("EXTRA.dst_internal"))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadow.receiveResult(editor, Activity.RESULT_OK, result);

        // The loop waits for both the stored row and the share intent, for up to 300 passes,
        // sleeping 50 ms whenever one is still missing.
        String stored = null;
        Intent share = null;
        for (int i = 0; i < 300 && (stored == null || share == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The share intent is taken only once, so later passes do not consume other started
            // activities.
            if (share == null) share = shadow.getNextStartedActivity();
            // A raw query through the database's open helper reads the stored memory's local file
            // name for the user.
            try (Cursor c = ((DaoProvider) App.getAppComponent().providerQ.get()).database.getOpenHelper().getReadableDatabase()
                    .query("SELECT `LocalImageName` FROM `MediaFiles` WHERE `UserGlobalAuthId` = ?", new Object[]{"memories-1"})) {
                // The first row's name is taken; one memory is expected.
                if (c.moveToFirst()) stored = c.getString(0);
            }
            // Sleeps only while something is still missing, so the loop ends as soon as both are
            // found.
            if (stored == null || share == null) Thread.sleep(50);
        }
        assertNotNull("memory stored", stored);
        // The started activity must be the share screen.
        assertEquals(MemoryShareActivity.class.getName(), share.getComponent().getClassName());

        // The share screen shares the memory's own file (Picasso's provider, which the platform creates at the app's start, shows it).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        MemoryShareActivity shareScreen = Robolectric.buildActivity(MemoryShareActivity.class, share).setup().get();
        // The share screen's file must be the stored name in the app's files directory, not the
        // picked cache copy.
        assertEquals(context.getFileStreamPath(stored), shareScreen.getImageFile());
        shareScreen.findViewById(com.fenvetix.pregnancytracker.R.id.email_button).performClick();
        Intent mail = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The email's stream Uri ends in the stored file name, so the mail attaches the memory's
        // own file.
        assertEquals(stored, ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    /** The gallery shows a stored memory under its milestone; tapping it opens its details. */
    @Test
    public void galleryOpensATappedMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("memories-1", 30);
        // One timestamp serves as both time arguments of the memory.
        long now = System.currentTimeMillis();
        // The memory's photo in the app's files (the sync drops a memory whose photo is gone).
        try (FileOutputStream out = context.openFileOutput("memory_m-9.jpg", Context.MODE_PRIVATE)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Child 501 and milestone Month(2) are what the final checks and the title row expect.
        unnamed.Memory2 memory = new unnamed.Memory2(0L, "m-9", "memories-1", 501L, null, "memory_m-9.jpg", true, null, 0, now, now,
                unnamed.SyncStatus.Synced, new unnamed.Month(2));
        // Upserts a one-item list through mediaFileDao, blocking until it is written.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                ((DaoProvider) App.getAppComponent().providerQ.get()).database.mediaFileDao().upsert(java.util.Collections.singletonList(memory), c));
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, new Intent(context, MemoriesActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(com.fenvetix.pregnancytracker.R.id.recycler);
        android.view.View tile = null;
        // Each of up to 300 passes moves the looper's clock on 50 ms and lays out the grid. It
        // then looks for a child whose holder is a BaseViewHolder carrying a MemoryTileItem.
        for (int i = 0; i < 300 && tile == null; i++) {
            // idleFor also runs delayed tasks that fall due within the 50 ms, which idle() would
            // leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Exact specs of 1080 by 4000 make the grid measure and bind rows without a drawn
            // window.
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            for (int c = 0; c < grid.getChildCount() && tile == null; c++) {
                Object holder = grid.getChildViewHolder(grid.getChildAt(c));
                // Title rows and tiles share the grid, so the item type is what picks out the
                // tile.
                if (holder instanceof unnamed.BaseViewHolder && ((unnamed.BaseViewHolder) holder).item instanceof unnamed.MemoryTileItem) tile = grid.getChildAt(c);
            }
            // Sleeps only while the tile is still missing.
            if (tile == null) Thread.sleep(50);
        }
        assertNotNull("memory tile shown", tile);
        // Its milestone's title row above it reads the milestone (SwitchFunction kind 25's holder).
        android.view.View title = grid.getChildAt(grid.indexOfChild(tile) - 1);
        // The expected text is the milestone string formatted with 2, from Month(2).
        assertEquals(context.getString(com.fenvetix.pregnancytracker.R.string.memories__milestone__month, 2),
                String.valueOf(((android.widget.TextView) title).getText()));
        tile.performClick();
        // The tap is recorded on the activity's shadow as a started intent.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("memories-1", details.getStringExtra("EXTRA.user_id"));
        // -1 is the default when the extra is missing, so 501 proves the memory's child was
        // passed.
        assertEquals(501L, details.getLongExtra("EXTRA.child_id", -1));
    }

    /** Two memories whose photos the sync downloads: the bar shows the download's progress, turns open while the records merge, and the gallery then lists both. */
    @Test
    public void gallerySyncShowsProgressAndListsTheMemories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("memories-1", 30);
        long now = System.currentTimeMillis();
        // Two memories whose remote names, m-1.jpg and m-2.jpg, are the download paths served
        // below.
        java.util.List<unnamed.Memory2> memories = new java.util.ArrayList<>();
        for (String id : new String[]{"m-1", "m-2"}) {
            memories.add(new unnamed.Memory2(0L, id, "memories-1", 501L, id + ".jpg", "memory_" + id + ".jpg", false, null, 0, now, now,
                    unnamed.SyncStatus.Synced, new unnamed.Month(2)));
        }
        // Both rows are upserted in one blocking call.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                ((DaoProvider) App.getAppComponent().providerQ.get()).database.mediaFileDao().upsert(memories, c));
        // The server holds the first photo, then the merge, until the test lets each go.
        java.util.concurrent.CountDownLatch photo = new java.util.concurrent.CountDownLatch(1), merge = new java.util.concurrent.CountDownLatch(1);
        // A local server whose handlers block until the test opens their latches.
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        for (String id : new String[]{"m-1", "m-2"}) {
            // Both downloads wait on the same latch and answer "1". A latch of count 1 stays open
            // once counted down, so after that neither waits.
            server.handleRest("GET", "/tools/fileservice/v1/download/" + id + ".jpg", request -> hold(photo, "1"));
        }
        // The sync POST waits on the merge latch, then answers with timestamp 1 and an empty
        // payload.
        server.handleRest("POST", "/mobile/tools/mediafile/v1/sync", request -> hold(merge, "{\"timestamp\":1,\"payload\":[]}"));
        // Points the app's requests at this server.
        com.fenvetix.pregbaby.testing.AppServer.start(server);
        // The finally block opens both latches and stops the server even if an assertion fails, so
        // no handler is left waiting.
        try {
            MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, new Intent(context, MemoriesActivity.class)).setup().get();
            // The window manager makes the window visible on a device; Robolectric's never says so.
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
            // The bar that shows the sync's progress.
            android.widget.ProgressBar bar = activity.findViewById(com.fenvetix.pregnancytracker.R.id.syncProgress);
            // The window must be visible and the bar shown and determinate, with progress 1 while
            // the photo is held.
            org.junit.Assert.assertTrue("1 of 2 shown", drawnUntil(() -> bar.getWindowVisibility() == android.view.View.VISIBLE
                    && bar.isShown() && !bar.isIndeterminate() && bar.getProgress() == 1));
            // Lets the downloads answer.
            photo.countDown();
            // While the merge is held the bar is shown and indeterminate.
            org.junit.Assert.assertTrue("open bar while merging", drawnUntil(() -> bar.isShown() && bar.isIndeterminate()));
            merge.countDown();
            androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(com.fenvetix.pregnancytracker.R.id.recycler);
            // After the merge the bar hides and the grid holds two tiles, one per memory.
            org.junit.Assert.assertTrue("both memories listed", drawnUntil(() -> !bar.isShown() && tiles(grid) == 2));
        } finally {
            // countDown on a latch already at zero does nothing, so calling it again here is
            // harmless.
            photo.countDown();
            merge.countDown();
            server.stop();
        }
    }

    /** A shown sync bar with a download's progress turns open when the memories are loading again. */
    @Test
    public void loadingAgainTurnsAShownBarOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("memories-1", 30);
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, new Intent(context, MemoriesActivity.class)).setup().get();
        // Marks the window visible, as in the sync test, so the bar's window visibility reads
        // VISIBLE.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        int[] passes = {0};
        // Nine passes of 50 ms each, a fixed settling time for the first load.
        drawnUntil(() -> ++passes[0] > 8);
        // As a download's progress leaves it: shown and determinate.
        android.widget.ProgressBar bar = activity.findViewById(com.fenvetix.pregnancytracker.R.id.syncProgress);
        // Hidden first, then made determinate, then shown, leaving the bar as a download's
        // progress would.
        bar.setVisibility(android.view.View.GONE);
        bar.setIndeterminate(false);
        bar.setVisibility(android.view.View.VISIBLE);
        // Checks that precondition before the call under test.
        org.junit.Assert.assertTrue("determinate bar shown", bar.getWindowVisibility() == android.view.View.VISIBLE && bar.isShown() && !bar.isIndeterminate());
        // Called directly with no looper idle, so the change checked next has to happen within
        // this call.
        activity.onEmptyFeatureResult();
        org.junit.Assert.assertTrue(bar.isShown() && bar.isIndeterminate());
    }

    /** TestWork.idleUntil, with the main looper's clock run on (so that the window draws and shows). */
    private static boolean drawnUntil(java.util.function.BooleanSupplier done) {
        // Each pass moves the main looper's clock on 50 ms before checking, and TestWork's result
        // is returned as is.
        return TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /**
     * Runs on the server's handler thread and blocks until the test opens the latch, then returns
     * the answer parsed as JSON.
     */
    private static com.google.gson.JsonElement hold(java.util.concurrent.CountDownLatch latch, String answer) {
        try {
            // A timeout is ignored, so a latch never opened delays the answer by 30 seconds and
            // then answers anyway.
            latch.await(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and still answers.
            Thread.currentThread().interrupt();
        }
        return com.google.gson.JsonParser.parseString(answer);
    }

    /**
     * Lays the grid out at 1080 by 4000 and counts the children whose holder carries a
     * MemoryTileItem; title rows are not counted.
     */
    private static int tiles(androidx.recyclerview.widget.RecyclerView grid) {
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        int n = 0;
        for (int c = 0; c < grid.getChildCount(); c++) {
            Object holder = grid.getChildViewHolder(grid.getChildAt(c));
            if (holder instanceof unnamed.BaseViewHolder && ((unnamed.BaseViewHolder) holder).item instanceof unnamed.MemoryTileItem) n++;
        }
        return n;
    }

    /** An empty gallery's "take photo" asks for the source; Camera opens the camera for the current milestone. */
    @Test
    public void takePhotoAsksForTheSourceAndOpensTheCamera() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("memories-1", 30);
        // Starts the app for the signed-in user before the screen is built.
        SignedInUser.startApp();
        // Clears FileProvider's static cache of path strategies by authority, so the next Uri is
        // built from this test's application.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, new Intent(context, MemoriesActivity.class)).setup().get();
        android.view.View takePhoto = activity.findViewById(com.fenvetix.pregnancytracker.R.id.takePhoto);
        // The button takes the current milestone with the gallery's first result.
        for (int i = 0; i < 300 && takePhoto.getTag() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue("take photo enabled", takePhoto.isEnabled() && takePhoto.getTag() != null);
        takePhoto.performClick();
        // Runs the click's queued work so the source dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The source dialog is a child of ImagePickerFragment, so it is looked up in that
        // fragment's child manager.
        androidx.fragment.app.DialogFragment asked = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ImagePickerFragment").getChildFragmentManager().findFragmentByTag("ImagePickerDialogFragment");
        assertNotNull("source picker shown", asked);
        // requireDialog throws if the fragment has no dialog.
        android.app.Dialog dialog = asked.requireDialog();
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        // Clicks the first source entry, passing its child view at position 0.
        options.performItemClick(options.getChildAt(0), 0, 0);
        Intent camera = nextForResult(shadowOf(activity));
        assertNotNull("camera started", camera);
        // ACTION_IMAGE_CAPTURE is the camera intent.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen keeps the milestone the photo will be taken for.
        assertNotNull(activity.getSelectedMilestone());
    }

    private static Intent nextForResult(ShadowActivity shadow) throws InterruptedException {
        // idleUntil may give up without the condition, so the result is checked again below.
        TestWork.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        // Peeks before getting, returning null when nothing was started;
        // getNextStartedActivityForResult removes the entry it returns.
        return shadow.peekNextStartedActivityForResult() == null ? null : shadow.getNextStartedActivityForResult().intent;
    }

    /** A small JPEG in the app's cache, as the gallery hands one: a content Uri of the app's FileProvider. */
    private static Uri pickedPhoto(Context context) throws Exception {
        // The same FileProvider cache reset as in the take-photo test, before this Uri is built.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        File file = new File(context.getCacheDir(), "picked.jpg");
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives a small but valid image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The authority is the package name plus ".provider", the one the app's FileProvider
        // serves.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // Robolectric's content resolver gets a supplier for this Uri, so each openInputStream
        // opens the file again.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                // The supplier cannot throw checked exceptions, so a missing file is wrapped in a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        });
        return uri;
    }
}
