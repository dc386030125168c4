/*
 * Robolectric tests drive the baby-name reaction tabs screen against three server setups: no
 * server at all, a local server that answers both the list and the totals queries, and a local
 * server whose list handler counts its calls. Each test runs TestWork.init and stores a signed-in
 * member expecting CHILD_ID before it builds the activity. Lists are read from the first
 * BabyNamesListFragment in the fragment manager. Waits go through idleUntil, and its boolean
 * result is asserted wherever the wait must succeed.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.list;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BabyNamesListFragment;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesTabsActivityTest {

    /**
     * The reaction lists come from the app's server; while it can't be reached the screen stays up with its
     * three reaction tabs, and the favorites list shows its error row in place of names.
     */
    @Test
    public void unreachableServerShowsErrorRow() throws Exception {
        TestWork.init();
        // The member is stored before the activity is built, because setup() creates the screen
        // and the screen's loads run with this user.
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        android.app.Application app = RuntimeEnvironment.getApplication();
        BabyNamesTabsActivity a = Robolectric.buildActivity(BabyNamesTabsActivity.class,
                new Intent(app, BabyNamesTabsActivity.class)).setup().get();
        // Waits until a list fragment exists and has a view. Asserting the result makes a screen
        // that never attaches its lists fail here, not with a null further on.
        assertTrue(idleUntil(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BabyNamesListFragment && f.getView() != null)));
        // The condition is never true, so idleUntil runs to its limit and returns false, which is
        // not checked.
        idleUntil(() -> false); // the failed server calls run out
        assertFalse(a.isFinishing());
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Only the first two titles are compared exactly. With no totals served, the labels carry
        // no count, unlike the "(1)" that the second test waits for.
        assertEquals(3, tabs.getTabCount());
        assertEquals(app.getString(R.string.baby_names__label__favorite), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.baby_names__label__like), tabs.getTabAt(1).getText().toString());
        // The first list fragment found is taken as the favorites list that belongs to tab 0.
        BabyNamesListFragment favorites = (BabyNamesListFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BabyNamesListFragment).findFirst().get();
        // The fragment's root is either the RecyclerView itself or holds it under
        // R.id.recyclerView, and both layouts are handled.
        RecyclerView list = favorites.getView() instanceof RecyclerView ? (RecyclerView) favorites.getView()
                : favorites.getView().findViewById(R.id.recyclerView);
        java.util.List<Integer> rows = new java.util.ArrayList<>();
        // View types are read from the adapter, so this check needs no measure or layout. The
        // error row's view type is its layout id.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(list.getAdapter().getItemViewType(i));
        assertTrue("error row shown", rows.contains(R.layout.view_holder_baby_names_list_error));
    }

    /** The server's favorites fill the first tab, which tells their total. */
    @Test
    public void servedFavoritesAreListedWithTheirTotal() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        try {
            // One favorited edge with hasNextPage false, so the list is complete after a single
            // page.
            server.handle("BabynameReactions", v -> com.google.gson.JsonParser.parseString("{\"babynameReactions\":{\"babynameReactions\":{\"edges\":[{\"node\":{"
                    + "\"__typename\":\"Babyname\",\"id\":\"12\",\"name\":\"Hazel\",\"url\":null,\"recentPopularity\":null,\"origin\":\"English\","
                    + "\"meaning\":\"A name\",\"userReactionStatus\":\"FAVORITED\"}}],\"pageInfo\":{\"endCursor\":\"c1\",\"hasNextPage\":false}}}}"));
            // Totals are favorite 1, like 0 and dislike 0. The favorite count is the "(1)" that
            // the first tab's title must end with.
            server.handle("BabynameReactionsTotal", v -> com.google.gson.JsonParser.parseString("{\"babynameReactionsFavorite\":{\"babynameReactions\":{\"totalCount\":1}},"
                    + "\"babynameReactionsLike\":{\"babynameReactions\":{\"totalCount\":0}},\"babynameReactionsDislike\":{\"babynameReactions\":{\"totalCount\":0}}}"));
            // The server listens at the base_endpoint string, the address the app's requests are
            // sent to.
            server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
            TestWork.init();
            SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
            BabyNamesTabsActivity a = Robolectric.buildActivity(BabyNamesTabsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BabyNamesTabsActivity.class)).setup().get();
            TabLayout tabs = a.findViewById(R.id.tabs);
            // The total arrives apart from the list, so the tab title is polled until its count
            // appears.
            assertTrue("total shown", idleUntil(() -> tabs.getTabAt(0).getText().toString().endsWith("(1)")));
            BabyNamesListFragment favorites = (BabyNamesListFragment) a.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof BabyNamesListFragment).findFirst().get();
            RecyclerView list = favorites.getView() instanceof RecyclerView ? (RecyclerView) favorites.getView()
                    : favorites.getView().findViewById(R.id.recyclerView);
            assertTrue("Hazel listed", idleUntil(() -> {
                // A RecyclerView creates and binds child views only during layout. Each poll
                // therefore measures and lays it out at 1080 by 3000 so that rows which have
                // arrived can be searched for the name.
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    android.widget.TextView name = list.getChildAt(i).findViewById(R.id.name);
                    if (name != null && "Hazel".contentEquals(name.getText())) return true;
                }
                return false;
            }));
        } finally {
            server.stop();
        }
    }

    /** A name opened from a list whose reaction changed on its details (the details' result) reloads the lists. */
    @Test
    public void changedReactionOnDetailsReloadsTheLists() throws Exception {
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        // Counts list requests so the test can tell when the lists load again. It is atomic
        // because the handler and the polling test may not share a thread.
        java.util.concurrent.atomic.AtomicInteger loads = new java.util.concurrent.atomic.AtomicInteger();
        try {
            server.handle("BabynameReactions", v -> {
                loads.incrementAndGet();
                return com.google.gson.JsonParser.parseString("{\"babynameReactions\":{\"babynameReactions\":{\"edges\":[{\"node\":{"
                    + "\"__typename\":\"Babyname\",\"id\":\"12\",\"name\":\"Hazel\",\"url\":null,\"recentPopularity\":null,\"origin\":null,"
                    + "\"meaning\":null,\"userReactionStatus\":\"FAVORITED\"}}],\"pageInfo\":{\"endCursor\":\"c1\",\"hasNextPage\":false}}}}");
            });
            server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
            TestWork.init();
            SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
            BabyNamesTabsActivity a = Robolectric.buildActivity(BabyNamesTabsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BabyNamesTabsActivity.class)).setup().get();
            BabyNamesListFragment favorites = (BabyNamesListFragment) a.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof BabyNamesListFragment).findFirst().get();
            RecyclerView list = favorites.getView() instanceof RecyclerView ? (RecyclerView) favorites.getView()
                    : favorites.getView().findViewById(R.id.recyclerView);
            // A one-element array lets the lambda hand the found row back out, since a lambda can
            // only capture effectively final locals.
            android.view.View[] row = new android.view.View[1];
            assertTrue("Hazel listed", idleUntil(() -> {
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    android.widget.TextView name = list.getChildAt(i).findViewById(R.id.name);
                    if (name != null && "Hazel".contentEquals(name.getText())) row[0] = list.getChildAt(i);
                }
                return row[0] != null;
            }));
            // The click must start the details screen for a result. The recorded intent is the one
            // the result is delivered against below.
            row[0].performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult details = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("the details open for a result", details);
            // The count is read just before the result, so only loads that follow the result
            // count.
            int before = loads.get();
            // Delivering RESULT_OK with the reaction-changed extra set to true stands in for the
            // details screen returning. The screen should then request the lists again.
            org.robolectric.Shadows.shadowOf(a).receiveResult(details.intent, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("RESULT.isReactionChanged", true));

            assertTrue("the lists load again", idleUntil(() -> loads.get() > before));
        } finally {
            server.stop();
        }
    }
}
