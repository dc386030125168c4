/*
 * Drives StageDailyReadsActivity under Robolectric against a LocalServer whose handlers answer
 * named operations with fixed JSON. Each test registers its handlers and points the app at the
 * server with AppServer.start. It then stores a signed-in expecting member with SignedInUser,
 * opens the activity for her active child's StageDay, and polls the main looper until the wanted
 * title shows in the recycler. The first test seeds the week's feed through DailyReadsRepository
 * before opening, then reads the feed back through the DAO and collects the loyalty events sent.
 * The second lets the server's "Feed" answer fill the list.
 */
package com.fenvetix.pregbaby.ui.nav.home.dailyreads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;
import com.fenvetix.pregbaby.testing.TestWork;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.ContentType;
import unnamed.DailyReads;
import unnamed.DailyReadsFeed;
import unnamed.DailyReadsFeedResult;
import unnamed.DailyReadsRepository;
import unnamed.DaoProvider;
import unnamed.ReadType;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class StageDailyReadsActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * its own handlers.
     */
    private final LocalServer server = new LocalServer();

    /**
     * Runs after each test, passed or failed, so the next test starts with no server running and
     * no signed-in process left over.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * An expecting member whose week's reads were fetched earlier opens "More daily reads" from the home feed: the
     * stored read is listed, and today's visit of the feed is stored. Reading it earns her loyalty points.
     */
    @Test
    public void storedWeekReadsAreListedAndTodaysVisitIsStored() throws Exception {
        // A thread-safe list, so event names added by the server's handler are seen by the test
        // thread's polling loop even when the two run on different threads.
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // handle returns the server, so the two handlers chain; the loyalty status answer gives
        // the member a balance of 100 points, and the event answer reports ok for every event.
        server.handle("LoyaltyStatus", v -> JsonParser.parseString(
                        "{\"loyaltyStatus\":{\"userId\":\"member-1\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":100,\"fulfillmentAddress\":null}}"))
                .handle("SendLoyaltyEvent", v -> {
                    // Only the event's eventType is kept, so the final assertion compares event
                    // names in the order they arrived.
                    sent.add(v.getAsJsonObject("event").get("eventType").getAsString());
                    return JsonParser.parseString("{\"sendLoyaltyEvent\":{\"ok\":true}}");
                });
        AppServer.start(server);
        TestWork.init();
        // The active child's StageDay is both the week the activity is opened for and, through
        // getKey, the key the feed is saved and later looked up under.
        StageDay week = unnamed.BabyProfileUtils.getActiveChild(SignedInUser.storeExpecting("member-1", 140)).getStageDay();
        SignedInUser.startApp();
        DailyReads read = new DailyReads(0L, ReadType.Curated, 7L, ContentType.Article, "article",
                "https://example.com/week-20", null, "Your baby at 20 weeks", "Teaser", 0, false, null, 0);
        // Keyed by the same member id and week key that findFeed is queried with below; the read
        // list holds the one read and the last list is empty.
        DailyReadsFeed feed = new DailyReadsFeed(null, "member-1", week.getKey(), System.currentTimeMillis(),
                Collections.singletonList(read), Collections.emptyList());
        DailyReadsRepository repository = App.getAppComponent().dailyReadsRepository();
        // runBlocking calls the suspending save from Java with the continuation c and returns only
        // once it has finished, so the feed is stored before the activity opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DailyReadsRepository.save(repository, feed, c));

        StageDailyReadsActivity activity = Robolectric.buildActivity(StageDailyReadsActivity.class,
                StageDailyReadsActivity.createIntent(RuntimeEnvironment.getApplication(), week)).setup().get();
        TextView title = null;
        // Polls up to 100 rounds: each round runs the main-looper tasks due within the next 100
        // ms, then sleeps 20 ms of real time so work on other threads can finish before the list
        // is searched again.
        for (int i = 0; i < 100 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            title = find(activity.binding.recycler, "Your baby at 20 weeks");
        }
        assertNotNull(title);
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        DailyReadsFeedResult stored = (DailyReadsFeedResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> daos.getDailyReadsSession().feedDao.findFeed("member-1", week.getKey(), c));
        // One visit only: opening the activity once stores one visit on the stored feed.
        assertEquals(1, stored.getVisits().size());
        // Climbs from the title to the view the recycler holds directly, the row item, so the
        // click below goes to the whole row. In the check under it, title.getBottom() > 0 proves
        // layout ran; before layout every bound is 0 and the teaser comparison would pass on its
        // own.
        View row = title;
        while (row.getParent() != activity.binding.recycler) row = (View) row.getParent();
        // The teaser stands under the title, not over it.
        assertTrue(title.getBottom() > 0 && find(row, "Teaser").getTop() >= title.getBottom());
        row.performClick();
        // Waits, as above, until the SendLoyaltyEvent handler has recorded an event or the 100
        // rounds run out.
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Exactly one event, of type DAILY_READS_READ; a second event or any other type fails the
        // test.
        assertEquals(Collections.singletonList("DAILY_READS_READ"), sent);
    }

    /** A week whose reads were not fetched yet: the served feed of the week is listed, under the week's title. */
    @Test
    public void weekWithoutStoredReadsListsTheServedFeed() throws Exception {
        // The served feed has no recommended part and one curated result, an article whose title
        // "Sleep basics" is what the loop below waits for.
        server.handle("Feed", variables -> JsonParser.parseString("{\"recommended\":null,\"curated\":{\"feedName\":\"daily-reads-preg20\",\"feedResults\":["
                + "{\"artifact\":{\"__typename\":\"Article\",\"contentPage\":{\"__typename\":\"ContentPageData\",\"id\":11,\"title\":\"Sleep basics\","
                + "\"teaser\":\"Read more\",\"urlMappings\":[{\"__typename\":\"UrlMapping\",\"incomingUrl\":\"/sleep-basics\"}],\"pageType\":\"Article\"}}}]}}"));
        AppServer.start(server);
        TestWork.init();
        StageDay week = unnamed.BabyProfileUtils.getActiveChild(SignedInUser.storeExpecting("member-1", 140)).getStageDay();
        SignedInUser.startApp();

        StageDailyReadsActivity activity = Robolectric.buildActivity(StageDailyReadsActivity.class,
                StageDailyReadsActivity.createIntent(RuntimeEnvironment.getApplication(), week)).setup().get();
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            title = find(activity.binding.recycler, "Sleep basics");
        }
        assertNotNull(title);
        // The action bar title is the pregnancy title resource formatted with the week's number,
        // compared as a String because getTitle returns a CharSequence.
        assertEquals(activity.getString(R.string.stage_daily_reads__title__pregnancy, week.getWeekNumber()),
                String.valueOf(activity.getSupportActionBar().getTitle()));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * compares characters, so styled CharSequence text still matches. Returns null when nothing
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
