/*
 * Robolectric tests of the bumpie details screen. Each test stores the member, saves Bumpie2
 * records for user "member-1" and child 7 by blocking on the repository's suspend save, and reads
 * them back from the first list that watchBumpies emits, so the ids the repository assigned are
 * known. It then builds BumpieDetailsActivity from createIntent with one of those ids. The first
 * test checks which pager page the screen opens on. The second deletes through the menu and the
 * confirmation dialog, then waits on a new gallery screen for the week's snap button to be enabled
 * again.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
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
public class BumpieDetailsActivityTest {

    /** A bumpie of the gallery opens in the details pager on that bumpie, among the child's other bumpies. */
    @Test
    public void opensOnTheChosenBumpie() throws Exception {
        // The application context that createIntent builds the intent from.
        Context context = RuntimeEnvironment.getApplication();
        // The member has to be stored before the repository is fetched and the screens are built.
        BumpiesActivityTest.storeMember();
        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        // One timestamp serves as both time arguments of all three bumpies.
        long now = System.currentTimeMillis();
        // Three weeks give the pager pages on both sides of week 11, so a pager left at its first
        // page fails the last assertion.
        for (int week : new int[] {10, 11, 12}) {
            // The id passed is 0 and the real id is read back later. The global id "b10" and the
            // file name "bumpie_b10.jpg" follow the week, and the week is the last argument.
            Bumpie2 bumpie = new Bumpie2(0L, "b" + week, "member-1", 7L, "", "bumpie_b" + week + ".jpg", true, null, 0, now, now, SyncStatus.New, week);
            // runBlocking calls the Kotlin suspend save from Java by handing it the continuation.
            // Each save ends before the loop goes on.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.save(bumpie, cont));
        }
        // FlowKt.first suspends until the watch flow emits once and returns that list: the saved
        // rows with their assigned ids.
        List<?> stored = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(repository.watchBumpies("member-1", 7L), cont));
        Bumpie2 week11 = null;
        // A plain scan over the list; if two rows had week 11, the later one would win.
        for (Object b : stored) if (((Bumpie2) b).getWeek() == 11) week11 = (Bumpie2) b;
        // Checked here so that getId below cannot hit a null.
        assertNotNull(week11);

        // setup() runs the activity through create, start and resume. The intent carries the user,
        // the child and the id to open on.
        BumpieDetailsActivity activity = Robolectric.buildActivity(BumpieDetailsActivity.class,
                BumpieDetailsActivity.createIntent(context, "member-1", 7L, week11.getId())).setup().get();
        // getBumpies stays null until the screen's load has finished.
        TestWork.idleUntil(() -> activity.getBumpies() != null);
        // Runs the main looper's queued work so the pager's adapter and its current item are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 3 shows the screen lists all of the child's bumpies, not only the chosen one.
        assertEquals(3, activity.getBumpies().size());
        // The pager's current index points into getBumpies. With weeks 10, 11 and 12 the expected
        // index is 1, and that entry's id must be week 11's.
        assertEquals(week11.getId(), activity.getBumpies().get(activity.getBinding().pager.getCurrentItem()).getId());
    }

    /** Deleting this week's bumpie on its details screen takes it off the gallery: the week's snap widget is offered again. */
    @Test
    public void deletedBumpieLeavesTheGallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets up TestWork before anything else in this test.
        TestWork.init();
        BumpiesActivityTest.storeMember();
        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        long now = System.currentTimeMillis();
        // Only one bumpie is stored, so get(0) below returns it.
        Bumpie2 stored = new Bumpie2(0L, "b12", "member-1", 7L, "", "bumpie_b12.jpg", true, null, 0, now, now, SyncStatus.New, 12);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.save(stored, cont));
        // Reads back the stored row to learn the id the repository gave it.
        Bumpie2 week12 = (Bumpie2) ((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(repository.watchBumpies("member-1", 7L), cont))).get(0);
        BumpieDetailsActivity details = Robolectric.buildActivity(BumpieDetailsActivity.class,
                BumpieDetailsActivity.createIntent(context, "member-1", 7L, week12.getId())).setup().get();
        // Waits for the list to load so the delete has a bumpie to act on.
        TestWork.idleUntil(() -> details.getBumpies() != null);
        // The shadow fires the menu item as a tap would. A confirmation dialog comes next.
        shadowOf(details).clickMenuItem(com.fenvetix.pregnancytracker.R.id.menu_item_delete);
        // Runs the looper so the dialog is showing before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        // A fresh gallery screen, built after the positive button has been pressed.
        com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity bumpies =
                Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity.class).setup().get();
        // A one-element array lets the lambda store the view it finds.
        android.view.View[] snap = new android.view.View[1];
        // idleUntil returns whether the condition came true, and assertTrue fails with this
        // message if it never did.
        org.junit.Assert.assertTrue("week 12 can be snapped again", TestWork.idleUntil(() -> {
            // The fragments are searched again on each pass, because BumpiesFragment or its view
            // may not exist yet.
            for (androidx.fragment.app.Fragment f : bumpies.getSupportFragmentManager().getFragments())
                if (f instanceof unnamed.BumpiesFragment && f.getView() != null)
                    snap[0] = f.getView().findViewById(com.fenvetix.pregnancytracker.R.id.widget).findViewById(com.fenvetix.pregnancytracker.R.id.button);
            // The button's tag must be the Integer 12 (week 12's widget), and being enabled means
            // that week can be snapped again.
            return snap[0] != null && Integer.valueOf(12).equals(snap[0].getTag()) && snap[0].isEnabled();
        }));
    }
}
