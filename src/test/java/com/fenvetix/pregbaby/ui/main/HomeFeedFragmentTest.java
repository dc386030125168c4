package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeFeedAdapter;
import unnamed.HomeFeedFragment;

/** B1: the Home tab's feed, as the main screen opens it for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedFragmentTest {

    private final LocalServer server = new LocalServer();
    private final List<Throwable> uncaught = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        SignedInUser.endProcess();
    }

    private static String page(int id, String title, String url) {
        return "{\"__typename\":\"Article\",\"contentPage\":{\"__typename\":\"ContentPageData\",\"id\":" + id
                + ",\"title\":\"" + title + "\",\"imgUrlMain\":null,\"teaser\":\"Read more\",\"urlMappings\":"
                + "[{\"__typename\":\"UrlMapping\",\"incomingUrl\":\"" + url + "\"}],\"doNotTrack\":false,\"pageType\":\"Article\"}}";
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The home view model's daily reads section asks the server for the member's stage feed (the Feed query) and
     * the feed shows the daily reads module with the served article, with no uncaught exception on the way.
     */
    @Test
    public void homeFeedShowsTheDailyReadsTheServerGives() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        AtomicReference<String> askedFeed = new AtomicReference<>();
        server.handle("Feed", variables -> {
            String feedName = variables.get("feedName").getAsString();
            // Only the daily reads' feed is served here (the stage's content collection feed is not).
            if (!feedName.startsWith("daily-reads-")) throw new LocalServer.GraphqlError("NOT_FOUND", "no feed " + feedName);
            askedFeed.set(feedName);
            return JsonParser.parseString("{\"recommended\":null,\"curated\":{\"feedName\":\"daily\",\"feedResults\":["
                    + "{\"artifact\":" + page(21, "Your baby this week", "/pregnancy/week-20") + "}]}}");
        });
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int row = -1;
        for (int i = 0; i < 300 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
                if (recycler.getAdapter().getItemViewType(p) == R.layout.view_holder_home_feed_daily_reads_list) row = p;
            }
            if (row < 0) Thread.sleep(20);
        }
        assertTrue("a daily reads list row", row >= 0);
        // The row as the list binds it.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        assertNotNull("the daily reads module shows the served read", findText(holder.itemView, "Your baby this week"));
        assertEquals("daily-reads-preg20", askedFeed.get());
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /**
     * An expecting member opens the app: the Home tab's list is the feed, built from the home view model's state
     * (its first row is the feed's top anchor, which every state starts with).
     */
    @Test
    public void homeTabListsTheViewModelsFeed() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        assertTrue(recycler.getAdapter() instanceof HomeFeedAdapter);
        for (int i = 0; i < 100 && recycler.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(recycler.getChildCount() > 0);
        assertEquals(R.layout.view_holder_home_feed_top_anchor, recycler.getAdapter().getItemViewType(0));
    }

    private static int rowOf(RecyclerView recycler, int layout) {
        for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
            if (recycler.getAdapter().getItemViewType(p) == layout) return p;
        }
        return -1;
    }

    /**
     * B1: a member trying to conceive opens the app. The feed follows her preconception stage: it asks whether
     * she is pregnant (the reducer's preconception flag) and offers the first bumpie (the take-bumpie row binds).
     */
    @Test
    public void preconceptionMemberIsAskedIfPregnantAndOfferedABumpie() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        SignedInUser.storePreconception("member-1");
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        assertTrue("the are-you-pregnant and bumpie rows", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, R.layout.view_holder_home_feed_are_you_pregnant) >= 0
                    && rowOf(recycler, R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie) >= 0;
        }));
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int bumpieRow = rowOf(recycler, R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(bumpieRow));
        adapter.bindViewHolder(holder, bumpieRow);
        assertNotNull(holder.itemView.findViewById(R.id.takeBumpie));
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }
}
