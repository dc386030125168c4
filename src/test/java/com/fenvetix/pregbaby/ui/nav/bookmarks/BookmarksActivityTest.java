/*
 * Checks the bookmarks list against bookmarks written directly to the app database. It covers
 * listing and deleting through the selection mode, tapping a row to open its article, and a
 * bookmark removed elsewhere disappearing from the list. Each test stores a signed-in member,
 * toggles a bookmark in with a BookmarkStore built on the app's database, then builds the screen
 * and waits for its rows. The helpers poll the looper in bounded loops rather than waiting on a
 * signal.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.App;
import unnamed.Bookmark;
import unnamed.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }


    /** A bookmarked article is listed; long press, delete and "yes" remove it from the database and the list. */
    @Test
    public void savedArticleIsListedThenDeleted() throws Exception {
        SignedInUser.store("member-1");
        BookmarkStore store = new BookmarkStore(((DaoProvider) App.getAppComponent().providerQ.get()).database);
        // runBlocking lets Java call the store's suspend toggle. The bookmark is not yet stored,
        // so the toggle adds it, as the listed row confirms.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.toggle(
                new Bookmark(0L, "member-1", 7L, "http://127.0.0.1:8080/article/7", "Your baby at 20 weeks", null, null), c));

        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = idleUntilRows(activity);
        View row = list.getChildAt(0);
        assertEquals("Your baby at 20 weeks", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The long press starts the selection mode with this row selected, which shows the delete
        // action looked up next.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action_delete_bookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the empty view is visible, for up to 50 rounds of 100 ms looper time plus 20
        // ms sleeps.
        for (int i = 0; i < 50 && activity.findViewById(R.id.emptyView).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Reads the member's bookmarks back from the store, so the check covers the database and
        // not only the list.
        List<?> left = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.load("member-1", c));
        assertTrue(left.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(activity.getString(R.string.bookmarks__empty), ((TextView) activity.findViewById(R.id.emptyView)).getText().toString());
    }

    /**
     * The list's selection rules: a tap outside the selection mode opens the bookmarked article; in the mode a tap on the
     * only selected bookmark unselects it and ends the mode; a later long press starts it again.
     */
    @Test
    public void tapOpensTheArticleAndTheSelectionModeEndsAndStartsAgain() throws Exception {
        SignedInUser.store("member-1");
        BookmarkStore store = new BookmarkStore(((DaoProvider) App.getAppComponent().providerQ.get()).database);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.toggle(
                new Bookmark(0L, "member-1", 7L, "http://127.0.0.1:8080/article/7", "Your baby at 20 weeks", null, null), c));
        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        View row = idleUntilRows(activity).getChildAt(0);

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The application's shadow records started activities, so the opened article's intent is
        // read from it.
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.article.ArticleActivity.class.getName(), opened.getComponent().getClassName());
        // The article reference must carry id 7, the article id the bookmark was saved with.
        assertEquals(Long.valueOf(7L), ((unnamed.ArtifactReference) opened.getParcelableExtra("EXTRA.artifactReference")).getId());

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleteShown(activity));
        // In the mode, a tap on the only selected row unselects it, which ends the mode and hides
        // the delete action.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(deleteShown(activity));
        // A null here shows that the tap inside the mode did not also open the article.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleteShown(activity));
    }

    /** A bookmark the member removes on its article (the article's toggle) leaves the list shown behind it. */
    @Test
    public void bookmarkRemovedOnItsArticleLeavesTheList() throws Exception {
        SignedInUser.store("member-1");
        BookmarkStore store = new BookmarkStore(((DaoProvider) App.getAppComponent().providerQ.get()).database);
        Bookmark saved = new Bookmark(0L, "member-1", 7L, "http://127.0.0.1:8080/article/7", "Your baby at 20 weeks", null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.toggle(saved, c));
        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        idleUntilRows(activity);

        // A second toggle of the same bookmark removes it while the list is on screen, as the
        // article's toggle would.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.toggle(saved, c));
        for (int i = 0; i < 50 && activity.findViewById(R.id.emptyView).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    /**
     * Returns true only when the delete action exists and is shown; isShown also needs every
     * ancestor to be visible.
     */
    private static boolean deleteShown(BookmarksActivity activity) {
        View delete = activity.findViewById(R.id.action_delete_bookmark);
        return delete != null && delete.isShown();
    }

    /**
     * Lays the list out at 1080 by 1920 each round so the RecyclerView creates rows. It stops at
     * the first row or after 50 rounds and returns the list either way.
     */
    private static RecyclerView idleUntilRows(BookmarksActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.bookmarksList);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }
}
