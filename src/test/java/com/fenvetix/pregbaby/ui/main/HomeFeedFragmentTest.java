/*
 * Drives the app's Home tab under Robolectric and checks which rows its feed list shows and what
 * those rows do when tapped. Tests that need server data register GraphQL or REST answers on a
 * per-instance LocalServer and start it through AppServer. They store a signed-in member with
 * SignedInUser, start the app, and build MainTabActivity, whose container fragment is the
 * HomeFeedFragment. The feed fills in asynchronously, so tests advance the main looper's clock in
 * 50 ms steps inside polling loops until a row of a given layout appears, then create and bind a
 * fresh holder for that position to inspect or click its views. Started screens are read back as
 * intents from the activity's shadow. Process-wide state is restored afterwards: remote config
 * keys and time zones in finally blocks, the default uncaught-exception handler in the @After
 * method.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** The Home tab's feed, as the main screen opens it for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedFragmentTest {

    /**
     * A fresh LocalServer for each test instance, since JUnit builds a new instance for every test
     * method. Tests register handle or handleRest answers on it before passing it to
     * AppServer.start, and endProcess stops it after each test.
     */
    private final LocalServer server = new LocalServer();
    /**
     * Throwables that reach the default uncaught-exception handler, for tests that install the
     * collecting lambda. An exception thrown by performClick on the test thread itself propagates
     * directly instead, so this list catches failures on other threads.
     */
    private final List<Throwable> uncaught = new ArrayList<>();
    /**
     * Captured when the instance is created, before any test swaps in its collecting lambda, so
     * endProcess can put the process-wide handler back and one test's lambda does not keep
     * collecting for the next test.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Runs after each test, whether it passed or failed: stops the server, restores the default
     * handler, then hands the app process's teardown to SignedInUser.endProcess.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        SignedInUser.endProcess();
    }

    /**
     * Builds the JSON of one feed artifact, an Article wrapping its content page, in the shape the
     * Feed query answer uses. id, title and url are spliced in without escaping, so they must not
     * contain quotes or backslashes. For example page(21, "Your baby this week",
     * "/pregnancy/week-20") gives a page with id 21, no main image, the teaser "Read more" and a
     * single url mapping to that path.
     */
    private static String page(int id, String title, String url) {
        return "{\"__typename\":\"Article\",\"contentPage\":{\"__typename\":\"ContentPageData\",\"id\":" + id
                + ",\"title\":\"" + title + "\",\"imgUrlMain\":null,\"teaser\":\"Read more\",\"urlMappings\":"
                + "[{\"__typename\":\"UrlMapping\",\"incomingUrl\":\"" + url + "\"}],\"doNotTrack\":false,\"pageType\":\"Article\"}}";
    }

    /**
     * Depth-first search that tests the view itself before its children and returns the first
     * TextView whose text contains the given text as a substring, or null when nothing in the tree
     * matches. Because the match is by containment, "week streak" finds a TextView reading "2 week
     * streak".
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched in index order and the first hit returns at once, so when
            // several views match, the earliest in this pre-order walk wins.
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
        // Any thread's otherwise unhandled exception lands in uncaught instead of ending the run;
        // the final assertion turns any collected one into a failure.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // Holds the feedName of the last Feed request that was served. It is set on the server's
        // side and read by the test thread once the row appears, hence the atomic reference.
        AtomicReference<String> askedFeed = new AtomicReference<>();
        // The handler receives the request's GraphQL variables as a Gson object; the app's Feed
        // request is expected to carry a feedName string.
        server.handle("Feed", variables -> {
            String feedName = variables.get("feedName").getAsString();
            // Only the daily reads' feed is served here (the stage's content collection feed is not).
            if (!feedName.startsWith("daily-reads-")) throw new LocalServer.GraphqlError("NOT_FOUND", "no feed " + feedName);
            askedFeed.set(feedName);
            // A successful answer has no recommended part and one curated feed whose single result
            // is the article built by page, titled "Your baby this week". That title is what the
            // bound daily reads row is searched for below.
            return JsonParser.parseString("{\"recommended\":null,\"curated\":{\"feedName\":\"daily\",\"feedResults\":["
                    + "{\"artifact\":" + page(21, "Your baby this week", "/pregnancy/week-20") + "}]}}");
        });
        // The handler is registered and the server started before the app starts, so the home view
        // model's first Feed request already meets them.
        AppServer.start(server);
        TestWork.init();
        // Stores member-1 as expecting with the stage value 140. The assertions in this file match
        // this value to week 20: the feed name ends in preg20, and the week navigation shows weeks
        // 19 and 21.
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // Builds and resumes the main tab activity and makes its window visible, so the
        // RecyclerView can lay out rows. The Home fragment is the one held in R.id.container.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        // -1 means no daily reads list row has been seen yet. The loop below runs until a scan
        // finds one or until 300 rounds have passed.
        int row = -1;
        // Each round advances the main looper's clock by 50 ms, running the tasks that come due.
        // If no row was found, it then sleeps 20 ms of real time so work on other threads can
        // progress. The 300-round bound caps the wait at about 6 s of real sleep and 15 s of
        // looper time.
        for (int i = 0; i < 300 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The adapter reports layout resource ids as view types, so a position whose type
            // equals the daily reads list layout is that row. The inner scan does not stop early,
            // so row ends as the last matching position in that round.
            for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
                if (recycler.getAdapter().getItemViewType(p) == R.layout.view_holder_home_feed_daily_reads_list) row = p;
            }
            if (row < 0) Thread.sleep(20);
        }
        assertTrue("a daily reads list row", row >= 0);
        // The row as the list binds it.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // A new holder is created and bound for that position instead of looking up an on-screen
        // child, so the check does not depend on the row having been scrolled into view or laid
        // out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        // Binding fills the module's views from the served artifact, so the article title appears
        // as text somewhere inside the bound row.
        TextView read = findText(holder.itemView, "Your baby this week");
        assertNotNull("the daily reads module shows the served read", read);
        // Confirms which feed the view model asked for: the daily reads name ends with the stage
        // suffix, preg20 for this member.
        assertEquals("daily-reads-preg20", askedFeed.get());
        // Her tap on the read opens it.
        read.performClick();
        // getNextStartedActivity returns and removes the oldest intent the activity started, or
        // null if there is none. The article screen must therefore be the first activity started
        // in this test; a null would fail at getComponent.
        android.content.Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.article.ArticleActivity.class.getName(), article.getComponent().getClassName());
        // Checked last, after the click, so exceptions thrown on other threads while the feed
        // loads or the article opens are all counted; the message lists them.
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /** The daily reads feed fails: Home shows the module's error row, and her retry there loads the reads. */
    @Test
    public void dailyReadsErrorRowRetriesTheFeed() throws Exception {
        // Starts false, so every Feed request fails with INTERNAL until the test flips it. After
        // that, only daily-reads feeds are answered and other feed names still fail.
        java.util.concurrent.atomic.AtomicBoolean up = new java.util.concurrent.atomic.AtomicBoolean();
        server.handle("Feed", variables -> {
            if (!up.get() || !variables.get("feedName").getAsString().startsWith("daily-reads-")) throw new LocalServer.GraphqlError("INTERNAL", "down");
            return JsonParser.parseString("{\"recommended\":null,\"curated\":{\"feedName\":\"daily\",\"feedResults\":["
                    + "{\"artifact\":" + page(21, "Your baby this week", "/pregnancy/week-20") + "}]}}");
        });
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView recycler = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.recycler);
        // The error row's layout id doubles as its view type, used both to find the row and to
        // create its holder.
        int layout = R.layout.view_holder_daily_reads_error;
        // The condition advances the looper 50 ms per call and succeeds once any position has the
        // error layout, which can only happen after the first daily reads request has failed.
        assertTrue("the daily reads error row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        // The holder is bound at the first error position. The test clicks this detached holder's
        // button below, so the retry must be reachable from a holder the list never attached.
        RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, layout);
        recycler.getAdapter().bindViewHolder(row, rowOf(recycler, layout));
        // The error text is looked up from resources rather than written out, so the check follows
        // the string resource.
        assertNotNull(findText(row.itemView, activity.getString(R.string.daily_reads_module__error)));
        // The server comes up before the retry tap, so the request the retry sends is the one that
        // succeeds; any request made before this line fails.
        up.set(true);
        ((TextView) row.itemView.findViewById(R.id.button)).performClick();
        // Success means a daily reads list row appears anywhere in the feed; the error row's
        // position is not rechecked.
        assertTrue("the served reads", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, R.layout.view_holder_home_feed_daily_reads_list) >= 0;
        }));
    }

    /**
     * An expecting member opens the app: the Home tab's list is the feed, built from the home view model's state
     * (its first row is the feed's top anchor, which every state starts with).
     */
    @Test
    public void homeTabListsTheViewModelsFeed() throws Exception {
        // No server handler is registered or started here. The check is only that the fragment's
        // list uses HomeFeedAdapter and that its first row is the top anchor.
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // Built with setup() only, without the extra visible() call the other tests chain on.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        assertTrue(recycler.getAdapter() instanceof HomeFeedAdapter);
        // Up to 100 rounds of 50 ms looper time and 20 ms real sleep, stopping as soon as the
        // RecyclerView has at least one laid-out child.
        for (int i = 0; i < 100 && recycler.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(recycler.getChildCount() > 0);
        // Position 0's view type must be the top anchor layout, whatever other rows the state
        // produced after it.
        assertEquals(R.layout.view_holder_home_feed_top_anchor, recycler.getAdapter().getItemViewType(0));
    }

    /** The feed's fixed rows whose holders bind no words (module buttons, retries) show their layout's words. */
    @Test
    public void fixedRowsShowTheirButtonsWords() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        // Each entry is {row layout, id of the text view inside it, expected string resource}. The
        // last entry reads a view with id cta rather than button.
        int[][] rows = {
                {R.layout.view_holder_home_feed_tools_module, R.id.button, R.string.layout_see_all_tools},
                {R.layout.view_holder_home_feed_aged_out_module, R.id.button, R.string.aged_out_button_text},
                {R.layout.view_holder_daily_reads_error, R.id.button, R.string.retry},
                {R.layout.view_holder_home_feed_content_collection_error, R.id.button, R.string.retry},
                {R.layout.view_holder_home_feed_content_collection_all_topics, R.id.button, R.string.home_feed__content_collection__all_topics__button},
                {R.layout.view_holder_home_feed_content_collection_selected_topics, R.id.button, R.string.home_feed__content_collection__selected_topics__button},
                {R.layout.view_holder_home_feed_dashboard_baby_ttc, R.id.cta, R.string.layout_more_about_this_week}};
        // Only createViewHolder runs, never bind, so the text compared comes from inflating the
        // layout alone. Every listed view must be a TextView or a subclass such as Button, or the
        // cast fails.
        for (int[] row : rows) {
            // The adapter must accept each listed layout id as a view type even when no such row
            // is in the current feed, since nothing here waits for the feed.
            View view = recycler.getAdapter().createViewHolder(recycler, row[0]).itemView;
            assertEquals(activity.getString(row[2]), ((TextView) view.findViewById(row[1])).getText().toString());
        }
    }

    private static int rowOf(RecyclerView recycler, int layout) {
        for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
            if (recycler.getAdapter().getItemViewType(p) == layout) return p;
        }
        return -1;
    }

    /**
     * A member trying to conceive opens the app. The feed follows her preconception stage: it asks whether
     * she is pregnant (the reducer's preconception flag) and offers the first bumpie (the take-bumpie row binds).
     */
    @Test
    public void preconceptionMemberIsAskedIfPregnantAndOfferedABumpie() throws Exception {
        // Installed before the app starts, so failures on background threads while the
        // preconception feed loads are also collected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        // A preconception member instead of an expecting one; the feed's rows follow that stage.
        SignedInUser.storePreconception("member-1");
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        // Both rows must be present in the same check, so one row appearing without the other
        // keeps the loop going.
        assertTrue("the are-you-pregnant and bumpie rows", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, R.layout.view_holder_home_feed_are_you_pregnant) >= 0
                    && rowOf(recycler, R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie) >= 0;
        }));
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int bumpieRow = rowOf(recycler, R.layout.view_holder_home_feed_bumpie_create_without_previously_taken_bumpie);
        // The view type is read back from the adapter at bumpieRow; it equals the bumpie layout
        // because rowOf matched on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(bumpieRow));
        adapter.bindViewHolder(holder, bumpieRow);
        // The bound row must contain the take-bumpie view; no click is made on it here.
        assertNotNull(holder.itemView.findViewById(R.id.takeBumpie));
        // Her tap on the row's loyalty charm reads the row it is bound to.
        holder.itemView.findViewById(R.id.loyaltyProgramIndicator).performClick();
        // Her tap on the are-you-pregnant module's button opens adding her pregnancy, from the home screen module.
        int askedRow = rowOf(recycler, R.layout.view_holder_home_feed_are_you_pregnant);
        // A separate holder is created for the are-you-pregnant row, so binding it leaves the
        // bumpie holder bound above untouched.
        RecyclerView.ViewHolder asked = adapter.createViewHolder(recycler, adapter.getItemViewType(askedRow));
        adapter.bindViewHolder(asked, askedRow);
        // Title and button text both come from string resources and must equal them exactly once
        // bound.
        assertEquals(activity.getString(R.string.home_feed__are_you_pregnant__title), ((TextView) asked.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.home_feed__are_you_pregnant__button), ((TextView) asked.itemView.findViewById(R.id.button)).getText().toString());
        asked.itemView.findViewById(R.id.button).performClick();
        // The tap's intent must name AddPregnancyActivity and carry EntryPoint.HomeScreenModule as
        // its serializable EXTRA.source, compared with enum equality.
        android.content.Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(unnamed.EntryPoint.HomeScreenModule, add.getSerializableExtra("EXTRA.source"));
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /** A bumpie photo of [week] as the bumpie tool saves it (BumpieRepository.save), its image in the app's files. */
    private static void saveBumpie(String uuid, int week, long taken) throws Exception {
        // Uses Robolectric's application so the file lands in the same private files directory
        // that the app's context resolves.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The image name follows bumpie_<uuid>.jpg, so uuid "earlier" gives bumpie_earlier.jpg.
        // The same name is stored in the bumpie record below.
        String name = "bumpie_" + uuid + ".jpg";
        // getFileStreamPath resolves the name inside the app's private files directory, and
        // try-with-resources closes the stream even if compress throws.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(app.getFileStreamPath(name))) {
            // A 4 by 4 ARGB bitmap compressed to JPEG at quality 90 gives the record a real,
            // decodable image file at little cost.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A new, unsynced record for member-1. Child id 501L matches the child stored in the
        // bumpie test. taken is passed for both timestamp arguments, and week comes last.
        unnamed.Bumpie2 bumpie = new unnamed.Bumpie2(0L, uuid, "member-1", 501L, "", name, true, null, 0, taken, taken,
                unnamed.SyncStatus.New, week);
        // The repository is taken from the app component's provider rather than constructed here.
        unnamed.BumpieRepository bumpies = unnamed.App.getAppComponent().getBumpieRepositoryProvider().get();
        // save is a Kotlin suspend function, called from Java by passing the continuation that
        // runBlocking supplies. runBlocking holds the test thread until the save completes, so the
        // record is stored before the app starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> bumpies.save(bumpie, c));
    }

    /**
     * A member whose baby was born 20 weeks ago (the feed's own bumpie rows: the brain break module, which
     * takes them over, is for pregnancies) has bumpie photos of her stage's week and of the week before. Home shows
     * this week's photo with the earlier one (the reducer's WithPreviousBumpie2 row) and the row binds.
     */
    @Test
    public void memberWithAnEarlierBumpieSeesThisWeeksBumpieRow() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        // Picasso's provider, which the platform creates at the app's start (Robolectric makes providers only on demand).
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // A single reading of the clock feeds both the child's birth time and the bumpie
        // timestamps, so they stay consistent with each other.
        long now = System.currentTimeMillis();
        // The child was born 140 days ago (86_400_000 ms is one day). The week is read back from
        // the stored child's stage day rather than assumed, so the bumpies match whatever week the
        // stage mapping gives.
        int week = SignedInUser.store("member-1", SignedInUser.child(501L, now - 140 * 86_400_000L, true,
                com.fenvetix.pregbaby.api.model.Gender.Unknown, "Bean")).getChildren().get(0).getStageDay().getWeekNumber();
        // The earlier bumpie is for the previous week and was taken seven days ago; the second is
        // for the current week and taken now. These two consecutive weeks are what the streak text
        // below counts as two.
        saveBumpie("earlier", week - 1, now - 7 * 86_400_000L);
        saveBumpie("this-week", week, now);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_bumpie_image_with_previously_taken_bumpie;
        assertTrue("the bumpie row with an earlier bumpie", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int bumpieRow = rowOf(recycler, layout);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(bumpieRow));
        adapter.bindViewHolder(holder, bumpieRow);
        // Runs the main looper's tasks that are already due, without advancing its clock, so work
        // the bind posted finishes before the text search.
        shadowOf(Looper.getMainLooper()).idle();
        // findText matches by substring, so any text containing "2 week streak" passes.
        assertNotNull("the two weeks' streak", findText(holder.itemView, "2 week streak"));
        // Her tap on last week's photo opens it; her share tap shares this week's; the loyalty charm reads its row.
        holder.itemView.findViewById(R.id.previousImage).performClick();
        // Tapping the previous image must start the bumpie details screen, and it is the first
        // activity started in this test.
        assertEquals(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        holder.itemView.findViewById(R.id.share).performClick();
        // The share intent carries the current week as EXTRA.week. The -1 default makes a missing
        // extra fail the equality.
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(week, share.getIntExtra("EXTRA.week", -1));
        // The loyalty charm tap has no assertion of its own. It passes as long as neither the tap
        // nor work it starts on other threads throws.
        holder.itemView.findViewById(R.id.loyaltyProgramIndicator).performClick();
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /**
     * An expecting member in the en_US market opens Home. Her bumpie row has moved into the brain break module
     * (the reducer turns it on for a pregnancy in this market): the module's row, as the feed lays it out, pages
     * through the module's rows and shows its first, the take-bumpie page of her week with no photo yet.
     */
    @Test
    public void expectingMemberSeesTheBumpiePageOfTheBrainBreakModule() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_brain_break;
        assertTrue("the brain break row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        // The row's position is looked up once here for scrolling. The polling below looks it up
        // again on each call in case the feed's rows shift.
        int row = rowOf(recycler, layout);
        // Scrolling brings the brain break row on screen so the list lays out an attached holder
        // for it. The module's inner pager builds its pages during layout, which a detached holder
        // would not get.
        recycler.scrollToPosition(row);
        AtomicReference<View> page = new AtomicReference<>();
        assertTrue("the module's take-bumpie page", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // findViewHolderForAdapterPosition returns null while the row is not laid out, and
            // that null keeps the poll going.
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(rowOf(recycler, layout));
            page.set(holder == null ? null : holder.itemView.findViewById(R.id.takeBumpie));
            return page.get() != null;
        }));
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(rowOf(recycler, layout));
        androidx.viewpager2.widget.ViewPager2 pager = holder.itemView.findViewById(R.id.pager);
        // The pager's first page type must be the brain break take-bumpie layout for a week with
        // no photo.
        assertEquals(R.layout.view_holder_brain_break_bumpie_create_without_previously_taken_bumpie,
                pager.getAdapter().getItemViewType(0));
        // Matched by substring, so any streak count in front of "week streak" passes.
        assertNotNull("her streak", findText(holder.itemView, "week streak"));
        // Her tap on take-bumpie reads the page it is bound to: the photo picker asks camera or gallery for her week.
        page.get().performClick();
        // The picker is shown through posted work, so the looper runs the due tasks before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The ImagePickerDialogFragment must be in the child fragment manager of the bumpie
        // picker's value, found by its tag.
        assertNotNull(fragment.getBumpiePicker().getValue().getChildFragmentManager().findFragmentByTag("ImagePickerDialogFragment"));
        // The take-bumpie tap records the member's current stage week as the week the photo is
        // for.
        assertEquals(fragment.getStageWeek(), fragment.getSelectedBumpieWeek());
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /**
     * The loyalty status request fails (the member is offline or the server errs). Home asks it once for the
     * feed's content, not again on each loyalty state the failure publishes.
     */
    @Test
    public void failingLoyaltyStatusIsNotAskedOverAndOver() throws Exception {
        // Counts LoyaltyStatus requests. The count is incremented on the server's side, so an
        // atomic integer is used.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Every request fails with INTERNAL, so each loyalty state Home sees carries that failure.
        server.handle("LoyaltyStatus", variables -> {
            asked.incrementAndGet();
            throw new LocalServer.GraphqlError("INTERNAL", "down");
        });
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // The activity is built and shown but not kept; only the request count matters.
        Robolectric.buildActivity(MainTabActivity.class).setup().visible();
        // A fixed 40 rounds, about 2 s of looper time and 0.8 s of real sleep, with no early exit.
        // This gives repeated requests time to pile up if Home asks again on each state.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The count must fall between 1 and 9: zero means Home never asked, and ten or more means
        // it keeps asking.
        assertTrue("asked at least once", asked.get() > 0);
        assertTrue("asked " + asked.get() + " times", asked.get() < 10);
    }

    /** An enrolled member (the loyalty server knows her) sees the points counter on Home. */
    @Test
    public void enrolledMemberSeesThePointsCounter() throws Exception {
        // One member JSON, with a point balance of 250, answers both loyalty queries, so the info
        // and status answers agree.
        String member = "{\"userId\":\"member-1\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":250,\"fulfillmentAddress\":null}";
        server.handle("LoyaltyInfo", variables -> JsonParser.parseString("{\"loyaltyInfo\":" + member + "}"));
        server.handle("LoyaltyStatus", variables -> JsonParser.parseString("{\"loyaltyStatus\":" + member + "}"));
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        // The only check is that the points counter row appears; its contents are not read.
        assertTrue("the points counter row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, R.layout.view_holder_home_feed_loyalty_points) >= 0;
        }));
    }

    /**
     * An expecting member in week 20 finds the weeks before and after hers at the foot of Home (the week
     * navigation row), each with its label; a tap on the next week passes on to the feed.
     */
    @Test
    public void expectingMemberSeesTheNeighbouringWeeksAtTheFootOfTheFeed() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_bottom_navigation;
        assertTrue("the week navigation row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // The holder is created by layout id and bound at the row's position, so the labels read
        // below are the bound ones.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, layout);
        adapter.bindViewHolder(holder, rowOf(recycler, layout));
        TextView previous = holder.itemView.findViewById(R.id.prevWeek);
        TextView next = holder.itemView.findViewById(R.id.nextWeek);
        // For a member in week 20, the labels show the weeks on either side: 19 and 21.
        assertEquals("Week 19", previous.getText().toString());
        assertEquals("Week 21", next.getText().toString());
        // The next week's label is visible while its arrow view is GONE, so the label is what
        // shows and what the test taps.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.nextWeekArrow).getVisibility());
        // The tap's effect is not asserted; it only must not throw on any thread, which is checked
        // through uncaught.
        next.performClick();
        assertTrue("no uncaught exception: " + uncaught, uncaught.isEmpty());
    }

    /**
     * The app calendar module is titled with the member's week (it showed the stage-day id, preg20-1) and shows its
     * pages (it showed only the title); a symptom she logs shows in it when she comes back, and a tap opens the picker.
     */
    @Test
    public void appCalendarModuleIsTitledWithTheMembersWeekAndShowsTodaysSymptoms() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // The controller is kept so the test can pause, stop and restart Home around the symptom
        // log.
        org.robolectric.android.controller.ActivityController<MainTabActivity> home =
                Robolectric.buildActivity(MainTabActivity.class).setup().visible();
        MainTabActivity activity = home.get();
        // findViewById returns the first view with id recycler in the activity's hierarchy, which
        // here is the Home feed list.
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_app_calendar;
        assertTrue("the app calendar row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        // She leaves Home and logs a symptom today (the add-symptoms screen's second row).
        home.pause().stop();
        // The add-symptoms screen is built from the intent the app's own helper creates for
        // today's calendar date, so it opens the way the app opens it.
        com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity log = Robolectric.buildActivity(
                com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity.class, unnamed.ComplianceHelper.Companion.createSymptomsIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), java.util.Calendar.getInstance(), null, "calendar", null, "calendar",
                java.util.Collections.emptyList(), null)).setup().get();
        // The screen's symptom list is reached through its binding.
        RecyclerView symptomList = log.getBinding().getSymptomsRv();
        // Measuring with spec 0 (unspecified) and laying out at 480 by 4000 lets the list create
        // its rows. The poll waits for more than one child because row 1 is the one used below.
        assertTrue(TestWork.idleUntil(() -> {
            symptomList.measure(0, 0);
            symptomList.layout(0, 0, 480, 4000);
            return symptomList.getChildCount() > 1;
        }));
        // The row's text is read before the tap so later checks can compare against the symptom
        // name as it is shown.
        String logged = ((TextView) symptomList.getChildAt(1).findViewById(R.id.text)).getText().toString();
        // Selecting the row and then pressing complete saves the symptom through the screen's own
        // path.
        symptomList.getChildAt(1).performClick();
        log.getBinding().getCompleteBtn().performClick();
        // awaitRows is given a query over the SymptomItems table's names; Home resumes only after
        // it returns.
        com.fenvetix.pregbaby.ui.nav.appcalendar.CalendarTestUser.awaitRows("SELECT Name FROM SymptomItems");
        // Home comes back through restart, start and resume; this is where it has to pick up the
        // newly logged symptom.
        home.restart().start().resume();
        // One holder is created and then rebound on every poll, so each check sees the item at the
        // row's current position.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
        // The module's page takes her symptom (it kept the page loaded before she logged it).
        assertTrue(TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
            // The bound holder's item is an AppCalendarItem. The poll ends once its calendar's
            // symptoms include at least one selected id.
            return !((unnamed.AppCalendarItem) ((unnamed.BaseViewHolder) holder).item).calendar.getSymptoms().getSelectedSymptomIds().isEmpty();
        }));
        // The title shows the member's week, which is Week 20 for this member.
        assertEquals("Week 20", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        // Its first page lists the symptoms under the Symptoms tab, and a tap opens the symptom picker.
        String first = ((unnamed.AppCalendarItem) ((unnamed.BaseViewHolder) holder).item).calendar.getSymptoms().getSymptoms().get(0).getName();
        // Measures at exactly 480 wide with unspecified height, lays out at the measured height,
        // then runs due work. This repeats until the first symptom's name appears in the tree.
        assertTrue(TestWork.idleUntil(() -> {
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
            holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idle();
            return findText(holder.itemView, first) != null;
        }));
        // The first tab of the module's TabLayout reads Symptoms.
        assertEquals("Symptoms", ((com.google.android.material.tabs.TabLayout) holder.itemView.findViewById(R.id.tabs)).getTabAt(0).getText());
        // The symptom she logged shows selected; the others do not.
        ViewGroup rows = holder.itemView.findViewById(R.id.symptoms);
        // Every child of the symptoms container is cast to TextView. A row has a background
        // exactly when its text equals the logged name, and the row's text serves as the assertion
        // message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            assertEquals(row.getText().toString(), logged.equals(row.getText().toString()), row.getBackground() != null);
        }
        // Tapping the first symptom's text view opens the picker.
        findText(holder.itemView, first).performClick();
        android.content.Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is told it was opened from the home feed module.
        assertEquals("homefeed_module", picker.getStringExtra("EXTRA.eventSource"));
        // The symptom she logged comes back chosen (it was read back under its row id, not the symptom's).
        java.util.ArrayList<unnamed.SymptomItem2> chosen = picker.getParcelableArrayListExtra("EXTRA.preselected_symptoms");
        // The first entry of the preselected list must carry the logged symptom's name.
        assertEquals(logged, chosen.get(0).getName());
    }

    /** On a day of the remote config's calendar promotion, the app calendar module opens on it under its Promotion tab, and its button leads to its link. */
    @Test
    public void appCalendarModuleShowsTheDaysPromotion() throws Exception {
        TestWork.init();
        // The Z pattern writes the zone offset, for example -0500, and Locale.US keeps the
        // formatting independent of the device's locale.
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        // One day in milliseconds. The promotion runs from a day ago to a day ahead, so the
        // current time falls inside it.
        long day = 86_400_000L;
        // The promotion JSON gives the title, description, link, button copy and both dates. The
        // title "Shower week" and the copy "See more" are what the checks search for.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("app_calendar_promotions", "[{\"eventInfo\":{"
                + "\"title\":\"Shower week\",\"description\":\"Plan the shower\",\"url\":\"https://example.com/shower\",\"ctaCopy\":\"See more\","
                + "\"eventStartDate\":\"" + iso.format(System.currentTimeMillis() - day) + "\",\"eventEndDate\":\"" + iso.format(System.currentTimeMillis() + day) + "\"}}]");
        // The try ensures the promotion key is cleared even when an assertion fails, since
        // getInstance returns the same config object in later tests.
        try {
            SignedInUser.storeExpecting("member-1", 140);
            SignedInUser.startApp();
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            int layout = R.layout.view_holder_home_feed_app_calendar;
            // The holder is made before the row exists, because createViewHolder needs only the
            // view type. It is bound inside the poll once the row appears.
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
            assertTrue(TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Returning false while there is no row avoids binding at position -1.
                if (rowOf(recycler, layout) < 0) return false;
                recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
                // Measure and layout run on the freshly bound holder on each poll, so the text
                // inside the module's pages exists before findText searches.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
                holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
                return findText(holder.itemView, "Shower week") != null;
            }));
            // The Promotion tab comes first when a promotion is live that day.
            assertEquals("Promotion", ((com.google.android.material.tabs.TabLayout) holder.itemView.findViewById(R.id.tabs)).getTabAt(0).getText());
            // Its button stands under its words, and opens the promotion's link.
            View words = holder.itemView.findViewById(R.id.promoText);
            // Both positions come from the layout pass in the poll. words.getBottom() > 0 rules
            // out an unlaid-out view, where every edge reads 0 and the ordering check would pass
            // trivially.
            assertTrue(words.getBottom() > 0 && findText(holder.itemView, "See more").getTop() >= words.getBottom());
            findText(holder.itemView, "See more").performClick();
            // The started intent's EXTRA.url must be the promotion's url from the config.
            assertEquals("https://example.com/shower", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA.url"));
        } finally {
            // Setting the key back to null removes the promotion for later tests.
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("app_calendar_promotions", null);
        }
    }

    /** A text loyalty charm (the remote config's loyalty_charm_refresh) shows its arrow beside its words, not over them. */
    @Test
    public void textLoyaltyCharmShowsItsArrowBesideItsWords() throws Exception {
        // Selects the text variant of the loyalty charm through this remote config key; the key is
        // cleared in finally.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("loyalty_charm_refresh", "charm_test_text");
        try {
            SignedInUser.storeExpecting("member-1", 140);
            SignedInUser.startApp();
            // Built directly from the application context with no attribute set, outside any
            // activity, after the member and app are in place.
            ViewGroup charm = new com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView(org.robolectric.RuntimeEnvironment.getApplication(), null);
            // Measured unspecified in both directions and then laid out at its own measured size,
            // so each child gets its natural width.
            charm.measure(0, 0);
            charm.layout(0, 0, charm.getMeasuredWidth(), charm.getMeasuredHeight());
            View words = charm.findViewById(R.id.loyaltyProgramIndicatorText);
            // Child 1 of the charm is taken to be the arrow; its left edge must be at or past the
            // words' right edge. words.getRight() > 0 rules out an unlaid-out view.
            assertTrue(words.getRight() > 0 && charm.getChildAt(1).getLeft() >= words.getRight());
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("loyalty_charm_refresh", null);
        }
    }

    /** Symptom visualization home (New York): last evening's symptom sits on yesterday, tonight's on today. */
    @Test
    public void symptomWeekPlacesEveningSymptomsOnTheirDays() throws Exception {
        // Both the java.util and the Joda defaults are saved first and restored in finally, since
        // both are process-wide.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        org.joda.time.DateTimeZone jodaZone = org.joda.time.DateTimeZone.getDefault();
        // New York is behind UTC, so an evening symptom there falls on the next UTC date. For
        // example, 22:00 local is 03:00 UTC the next day in winter and 02:00 in summer.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        // The stage mapper's dates are read in joda's zone, which a phone takes from the same setting.
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("America/New_York"));
        // Turns on the symptom visualization module on Home; the key is cleared in finally.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", "visualization");
        try {
            TestWork.init();
            SignedInUser.storeExpecting("member-1", 140);
            SignedInUser.startApp();
            // Two symptoms are stored: daysAgo 0 at 22:00 today and daysAgo 1 at 22:00 yesterday.
            // Only the hour is set, so minutes and seconds keep the current time's values.
            for (int daysAgo = 0; daysAgo < 2; daysAgo++) {
                java.util.Calendar evening = java.util.Calendar.getInstance();
                evening.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
                evening.set(java.util.Calendar.HOUR_OF_DAY, 22);
                long at = evening.getTimeInMillis();
                // Each event holds a single item, named S0 or S1, with daysAgo also passed as its
                // first and third arguments and with the second Severity constant. localToUtc(at)
                // fills one timestamp argument and at fills the next two.
                unnamed.Symptom symptom = new unnamed.Symptom("member-1", "501", 0L, unnamed.StringUtils.newId(), unnamed.MiscHelpers.localToUtc(at), at, at,
                        unnamed.SyncStatus.New, "", java.util.Collections.singletonList(new unnamed.SymptomItem2(daysAgo, "S" + daysAgo, daysAgo, null, null, null, 0, unnamed.Severity.values()[1], null)));
                // insertEvent is a suspend call made blocking, so both symptoms are in the
                // repository before Home is built.
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> unnamed.AppComponentHolder.getAppComponent().createCalendarRepository().insertEvent(symptom, cont));
            }
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            int layout = R.layout.view_holder_home_feed_symptom_visualization;
            // This poll only checks for the row; it does not advance the looper itself.
            assertTrue(TestWork.idleUntil(() -> rowOf(recycler, layout) >= 0));
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
            AtomicReference<unnamed.SymptomVisualizationModuleData> module = new AtomicReference<>();
            AtomicReference<List<unnamed.SymptomItemRow>> shown = new AtomicReference<>();
            // Each poll rebinds the holder at the row's current position and reads the module
            // data. Rows are taken only when the state is HasData, and the poll waits for exactly
            // two.
            assertTrue(TestWork.idleUntil(() -> {
                recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
                module.set(((unnamed.SymptomVisualizationItem) ((unnamed.BaseViewHolder) holder).item).getSymptom());
                unnamed.SymptomState state = module.get().getState();
                if (state instanceof unnamed.HasData) shown.set(((unnamed.HasData) state).getRows());
                return shown.get() != null && shown.get().size() == 2;
            }));
            List<unnamed.SymptomItemRow> rows = shown.get();
            // Today's symptom (tonight) is the last day's; yesterday evening's the day before; the days are named from six days ago.
            assertEquals(java.time.LocalDate.now().minusDays(6).getDayOfWeek(), module.get().getWeekStartDay());
            // Row 0 has a mark at index 6, today, from tonight's symptom. Row 1 has one at index
            // 5, yesterday, from last evening's symptom.
            assertNotNull(rows.get(0).getDays().get(6));
            assertNotNull(rows.get(1).getDays().get(5));
            // The module shows her symptoms' rows (it showed only its title).
            assertTrue(TestWork.idleUntil(() -> {
                // Runs due work, then measures and lays out at 480 wide so the row views exist.
                // This repeats until both symptom names appear as text.
                shadowOf(Looper.getMainLooper()).idle();
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
                holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
                return findText(holder.itemView, rows.get(0).getSymptomItem().getName()) != null
                        && findText(holder.itemView, rows.get(1).getSymptomItem().getName()) != null;
            }));
        } finally {
            // Restored in finally so that a failed assertion does not leave the process on New
            // York time for later tests.
            java.util.TimeZone.setDefault(zone);
            org.joda.time.DateTimeZone.setDefault(jodaZone);
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", null);
        }
    }

    /** Home with the symptom chart (remote config symptom_visualization) over a symptom she logged today, laid out with its buttons. */
    private static RecyclerView.ViewHolder symptomChart(MainTabActivity activity) throws Exception {
        // By default, waits for the timeline button's label.
        return symptomChart(activity, "View in timeline");
    }

    /** The symptom chart laid out once it shows the text (a new holder each try, whose list takes its rows at once, not animated). */
    private static RecyclerView.ViewHolder symptomChart(MainTabActivity activity, String text) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_symptom_visualization;
        AtomicReference<RecyclerView.ViewHolder> chart = new AtomicReference<>();
        // Each try advances the looper, then creates, binds, measures at 480 wide and lays out a
        // new holder. The latest holder is kept in chart, so the one that passed the check is the
        // one returned.
        assertTrue("the symptom chart", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (rowOf(recycler, layout) < 0) return false;
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
            recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
            holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
            chart.set(holder);
            // The chart is ready when it has a view with id symptom_name and the requested text
            // somewhere in its tree.
            return holder.itemView.findViewById(R.id.symptom_name) != null && findText(holder.itemView, text) != null;
        }));
        return chart.get();
    }

    /**
     * A single mild symptom logged today.
     */
    private static MainTabActivity homeWithASymptomLoggedToday() throws Exception {
        return homeWithSymptomsLoggedToday(unnamed.Severity.Mild);
    }

    /** Home over symptoms she logged today, one a severity: Sneezing, then Symptom 2, Symptom 3 ... */
    private static MainTabActivity homeWithSymptomsLoggedToday(unnamed.Severity... severities) throws Exception {
        // Enables the symptom chart before the app starts. The calling tests clear the key in
        // their finally blocks.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", "visualization");
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // All items share one event timestamped with the current time.
        long at = System.currentTimeMillis();
        List<unnamed.SymptomItem2> items = new ArrayList<>();
        // One item per severity, numbered from 1: item 1 is Sneezing and item n is "Symptom n".
        // For example, Mild, Severe gives Sneezing as mild and Symptom 2 as severe.
        for (int i = 0; i < severities.length; i++) {
            items.add(new unnamed.SymptomItem2(i + 1, i == 0 ? "Sneezing" : "Symptom " + (i + 1), i + 1, null, null, null, 0, severities[i], null));
        }
        unnamed.Symptom symptom = new unnamed.Symptom("member-1", "501", 0L, unnamed.StringUtils.newId(), unnamed.MiscHelpers.localToUtc(at), at, at,
                unnamed.SyncStatus.New, "", items);
        // Inserted with a blocking call so the symptom exists before the activity is built.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> unnamed.AppComponentHolder.getAppComponent().createCalendarRepository().insertEvent(symptom, cont));
        // Returns the visible main tab activity; symptomChart finds the chart in it later.
        return Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
    }

    /** Of four symptoms the chart shows three; "Show 1 more" lists all four as "Show fewer", which goes back (it opened the symptom picker). */
    @Test
    public void symptomChartShowMoreListsAllSymptomsAndShowFewerGoesBack() throws Exception {
        try {
            unnamed.Severity mild = unnamed.Severity.Mild;
            // Four mild symptoms. The chart shows three, so the expansion label counts 4 minus 3,
            // that is, one more.
            MainTabActivity activity = homeWithSymptomsLoggedToday(mild, mild, mild, mild);
            // symptomChart waits until this label is present; Symptom 4, the fourth item, must
            // then be absent.
            View chart = symptomChart(activity, "Show 1 more").itemView;
            assertNull(findText(chart, "Symptom 4"));
            // Expanding changes the module's state, so a fresh holder carrying the collapse label
            // is awaited.
            findText(chart, "Show 1 more").performClick();
            View all = symptomChart(activity, "Show fewer").itemView;
            assertNotNull(findText(all, "Symptom 4"));
            findText(all, "Show fewer").performClick();
            // Collapsing goes back to three rows and the expand label.
            assertNull(findText(symptomChart(activity, "Show 1 more").itemView, "Symptom 4"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", null);
        }
    }

    /** A mild and a severe symptom get marks of two colours, each its legend swatch's (every mark had one colour, the legend none). */
    @Test
    public void symptomChartMarksEachSeverityInItsLegendColour() throws Exception {
        try {
            // Logs a mild Sneezing and a severe Symptom 2 for today.
            View chart = symptomChart(homeWithSymptomsLoggedToday(unnamed.Severity.Mild, unnamed.Severity.Severe)).itemView;
            // The name's parent is the symptom's row. The check reads the background colour of
            // that row's day_7 cell.
            int mild = colourOf(((View) findText(chart, "Sneezing").getParent()).findViewById(R.id.day_7).getBackground());
            int severe = colourOf(((View) findText(chart, "Symptom 2").getParent()).findViewById(R.id.day_7).getBackground());
            assertNotEquals(mild, severe);
            // Each legend label's start compound drawable must have the same colour as the marks
            // for its severity.
            assertEquals(mild, colourOf(findText(chart, "Mild").getCompoundDrawablesRelative()[0]));
            assertEquals(severe, colourOf(findText(chart, "Severe").getCompoundDrawablesRelative()[0]));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", null);
        }
    }

    /**
     * Reads the default colour of a GradientDrawable's colour state list. The drawable must be a
     * GradientDrawable with a colour set, or the cast or the call fails.
     */
    private static int colourOf(android.graphics.drawable.Drawable shape) {
        return ((android.graphics.drawable.GradientDrawable) shape).getColor().getDefaultColor();
    }

    /** The symptom chart's "Log a symptom" opens the symptom picker (it was only tracked). */
    @Test
    public void symptomChartLogButtonOpensTheSymptomPicker() throws Exception {
        try {
            MainTabActivity activity = homeWithASymptomLoggedToday();
            // The button is found by its label in a chart that already shows the timeline text.
            findText(symptomChart(activity).itemView, "Log a symptom").performClick();
            android.content.Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals("homefeed_module", picker.getStringExtra("EXTRA.eventSource"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", null);
        }
    }

    /** The symptom chart's "View in timeline" opens the Calendar tab on its timeline (it was only tracked). */
    @Test
    public void symptomChartTimelineButtonOpensTheCalendarsTimeline() throws Exception {
        try {
            MainTabActivity activity = homeWithASymptomLoggedToday();
            findText(symptomChart(activity).itemView, "View in timeline").performClick();
            // The check passes once the container holds the calendar tabs fragment, its view
            // exists, and its pager is on the Timeline index of CalendarTabsFragment's TABS list.
            assertTrue("the calendar's timeline", TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                androidx.fragment.app.Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.container);
                return tab instanceof unnamed.CalendarTabsFragment && tab.getView() != null
                        && ((androidx.viewpager2.widget.ViewPager2) tab.getView().findViewById(R.id.pager)).getCurrentItem()
                        == unnamed.CalendarTabsFragment.getTABS().indexOf(unnamed.CalendarMode.Timeline);
            }));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("symptom_visualization", null);
        }
    }

    /**
     * Builds a week file's JSON with one video card per title. Each card uses the title as both id
     * and title and the stage as stageMappingId. For example, weekVideos("preg20", "A", "B") gives
     * two cards joined by a comma. Titles are not escaped.
     */
    private static String weekVideos(String stage, String... titles) {
        StringBuilder cards = new StringBuilder();
        for (String title : titles) {
            // A comma goes before every card except the first, decided by whether anything has
            // been appended yet.
            cards.append(cards.length() == 0 ? "" : ",").append("{\"id\":\"").append(title).append("\",\"type\":\"video\",\"stageMappingId\":\"")
                    .append(stage).append("\",\"title\":\"").append(title).append("\"}");
        }
        return "{\"cards\":[" + cards + "]}";
    }

    /** Home's video module shows her week's videos (week 20), each once; it showed week 1's, each repeated. */
    @Test
    public void videoModuleShowsTheMembersWeekVideosOnce() throws Exception {
        // The content snapshots on the S3 endpoint: the timestamp names each week's snapshot.
        String bucket = "/s3/pregbaby-content/";
        // The timestamp file maps each stage name to its week file. Only preg01 and preg20 are
        // listed, and the assertions below expect the preg20 file's videos.
        server.handleRest("GET", bucket + "calendar/en_US/timestamp", request -> JsonParser.parseString("{\"weeklyContentLocations\":["
                + "{\"stageName\":\"preg01\",\"location\":\"week/preg01.json\"},{\"stageName\":\"preg20\",\"location\":\"week/preg20.json\"}]}"));
        server.handleRest("GET", bucket + "week/preg01.json", request -> JsonParser.parseString(weekVideos("preg01", "Week 1: your baby")));
        // Two videos for week 20 and one for week 1. Seeing only the two week-20 titles, each in
        // its own card, shows that the right file was used and that nothing was doubled.
        server.handleRest("GET", bucket + "week/preg20.json", request -> JsonParser.parseString(weekVideos("preg20", "Week 20: hearing", "Week 20: kicks")));
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_videos_carousel;
        assertTrue("the videos row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
        recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
        // Two videos show as the two cards, without the carousel.
        assertEquals("Week 20: hearing", ((TextView) holder.itemView.findViewById(R.id.video1).findViewById(R.id.title)).getText().toString());
        assertEquals("Week 20: kicks", ((TextView) holder.itemView.findViewById(R.id.video2).findViewById(R.id.title)).getText().toString());
        // With exactly two videos, the inner carousel list is GONE and the two fixed cards show
        // them instead.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.recycler).getVisibility());
    }

    /** The Home toolbar's search, notifications bell and inbox items open their screens. */
    @Test
    public void toolbarItemsOpenSearchNotificationsAndInbox() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The toolbar's menu is driven directly through performIdentifierAction, which returns
        // true when the item was handled.
        android.view.Menu menu = fragment.getToolbar().getMenu();
        // items and screens are parallel arrays: the item at index i must start the screen at the
        // same index.
        int[] items = {R.id.calendar_search_button_item, R.id.calendar_notification_button_item, R.id.calendar_inbox_button_item};
        Class<?>[] screens = {com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity.class,
                com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity.class,
                com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.performIdentifierAction(items[i], 0));
            // Each started intent is popped as it is checked, so the next item's check reads its
            // own intent.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The bell's badge shows only while she has unread notifications.
        idleFeed();
        // No server is started in this test, and after the feed settles the badge is GONE.
        assertEquals(View.GONE, fragment.getNotificationBadge().getVisibility());
        ((unnamed.NotificationRepository) unnamed.App.getAppComponent().getNotificationRepositoryProvider().get()).getUnreadCount().setValue(3);
        // Pushing 3 into the repository's unread count must make the badge VISIBLE.
        assertTrue("the bell's badge", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fragment.getNotificationBadge().getVisibility() == View.VISIBLE;
        }));
    }

    /** The feed's load asks for her notifications, so the bell's badge shows her unread ones until she taps it. */
    @Test
    public void bellShowsTheServedUnreadCount() throws Exception {
        // The notifications list is empty but reports 2 unread, so the badge shows based on the
        // count, not on the list.
        server.handleRest("GET", "/notifications/v3/user/notifications",
                request -> JsonParser.parseString("{\"notifications\":[],\"unreadCount\":2}"));
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The poll checks getNotificationBadge for null before reading its visibility, in case the
        // badge view does not exist yet.
        assertTrue("the bell's badge", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fragment.getNotificationBadge() != null && fragment.getNotificationBadge().getVisibility() == View.VISIBLE;
        }));
        // A tap on the bell marks them seen: the badge goes.
        server.handleRest("GET", "/notifications/v3/user/acknowledge", request -> new com.google.gson.JsonObject());
        assertTrue(fragment.getToolbar().getMenu().performIdentifierAction(R.id.calendar_notification_button_item, 0));
        assertTrue("the badge goes", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fragment.getNotificationBadge().getVisibility() == View.GONE;
        }));
    }

    /**
     * Lets the feed settle for a fixed time: 40 rounds of 50 ms looper time and 20 ms real sleep,
     * with no condition to stop early.
     */
    private static void idleFeed() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
    /**
     * A member two weeks before her due date finds the report birth module on Home: its contraction timer row
     * opens the timer, its report birth link opens adding her baby.
     */
    @Test
    public void dueMemberOpensTheContractionTimerAndReportsTheBirthFromHome() throws Exception {
        TestWork.init();
        // With 14 instead of the 140 used elsewhere, the feed offers the report birth module.
        SignedInUser.storeExpecting("member-1", 14);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_report_birth;
        assertTrue("the report birth row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, layout);
        adapter.bindViewHolder(holder, rowOf(recycler, layout));
        // The timer tap must start ContractionTimerActivity first, then the report birth tap must
        // start AddBabyActivity; each intent is popped in turn.
        holder.itemView.findViewById(R.id.report_birth_contraction_timer).performClick();
        assertEquals(com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        holder.itemView.findViewById(R.id.report_birth).performClick();
        assertEquals(com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    /** The registry builder module's menu: her choice to remove the module from Home turns its preference off and the module goes; "go to the registry builder" opens it. */
    @Test
    public void registryModuleMenuRemovesTheModuleFromHome() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Turns the registry builder on and gives its module one state1 entry; both keys are
        // cleared in finally.
        config.setValue("registry_builder_enabled", true);
        config.setValue("registry_builder_module", "{\"state1\":[{\"header\":\"Registry\",\"description\":\"Build it\","
                + "\"primaryCta\":{\"copy\":\"Start\",\"link\":\"https://example.com/registry\"}}]}");
        try {
            TestWork.init();
            SignedInUser.storeExpecting("member-1", 140);
            SignedInUser.startApp();
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
            HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
            int layout = R.layout.view_holder_home_feed_registry_builder_module;
            assertTrue("the registry builder row", TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return rowOf(recycler, layout) >= 0;
            }));
            RecyclerView.Adapter adapter = recycler.getAdapter();
            RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, layout);
            adapter.bindViewHolder(row, rowOf(recycler, layout));
            ((android.view.ViewGroup) fragment.requireView()).addView(row.itemView);
            // The previous line attaches the row's view to the fragment's view tree, so it is laid
            // out with the screen before the positions below are read. The more-menu tap shows the
            // module's bottom sheet.
            row.itemView.findViewById(R.id.moreMenu).performClick();
            // Running due tasks lets the bottom sheet's fragment transaction complete, so the
            // sheet can be found by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            // The description stands under the header, not over it.
            View header = row.itemView.findViewById(R.id.header);
            // header.getBottom() > 0 rules out an unlaid-out row, where both edges would read 0.
            assertTrue(header.getBottom() > 0 && row.itemView.findViewById(R.id.description).getTop() >= header.getBottom());
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                    fragment.getChildFragmentManager().findFragmentByTag("RegistryBuilderModuleBottomSheet");
            // The options list lives in the sheet's dialog. It is measured at exactly 480 wide and
            // at most 800 high, then laid out, so its option rows exist as children.
            RecyclerView options = sheet.requireDialog().findViewById(R.id.recycler);
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            options.layout(0, 0, 480, 800);
            // Child 1 is the remove-from-Home option, as the preference check after it shows.
            options.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The preference is read right after the looper ran the tap's work; the module's
            // removal from the feed is polled next.
            assertEquals(Boolean.FALSE, fragment.getAppPreferences().getHomeFeedShowRegistryBuilderModule().currentValue());
            assertTrue("the module leaves Home", TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return rowOf(recycler, layout) < 0;
            }));
            // Pops every intent started so far, so the next getNextStartedActivity returns only
            // what the menu action starts.
            while (shadowOf(activity).getNextStartedActivity() != null) { }
            // The go-to-registry action is sent to the fragment directly, since the module row is
            // gone by now.
            fragment.onModuleMenuOptionClick(unnamed.GoToRegistryBuilderAction.INSTANCE);
            // The expected link carries the registry path plus tracking query parameters, rather
            // than the remote config's primaryCta link.
            assertEquals("http://127.0.0.1:8080/registry/?utm_source=app&utm_medium=deeplink",
                    shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA.url"));
        } finally {
            config.setValue("registry_builder_enabled", null);
            config.setValue("registry_builder_module", null);
        }
    }
    /**
     * Group JSON with id 7 and url /groups/7. The typename depends on where it appears: GroupInfo
     * in the birthClub list, Group inside posts and as the group reference.
     */
    private static String club(String typename) {
        return "{\"__typename\":\"" + typename + "\",\"id\":\"7\",\"url\":\"/groups/7\",\"title\":\"June 2027 Birth Club\","
                + "\"memberCount\":120,\"lastActivityDate\":\"1700000000000\",\"images\":[]}";
    }

    /** The server knows her birth club (group 7, birthClub) and serves its two posts (postsByGroup). */
    private void serveBirthClub() throws Exception {
        // birthClub returns one group, the club built by club.
        server.handle("birthClub", variables -> JsonParser.parseString("{\"birthclubs\":{\"__typename\":\"GroupsInfo\",\"groups\":["
                + club("GroupInfo") + "]}}"));
        server.handle("postsByGroup", variables -> {
            // Any group id other than 7 fails with NOT_FOUND, so the module must ask for the
            // club's own id.
            if (variables.get("groupId").getAsInt() != 7) throw new LocalServer.GraphqlError("NOT_FOUND", "no group");
            StringBuilder posts = new StringBuilder();
            // Each post's id is the length of its title, 12 for "Due in June!" and 15 for "Nursery
            // colours", which keeps the two ids distinct. Both posts share url /posts/1, the club
            // group and the author.
            for (String title : new String[] {"Due in June!", "Nursery colours"}) {
                posts.append(posts.length() == 0 ? "" : ",").append("{\"__typename\":\"Post\",\"id\":\"").append(title.length())
                        .append("\",\"url\":\"/posts/1\",\"title\":\"").append(title).append("\",\"body\":\"Body\",\"images\":[],\"group\":")
                        .append(club("Group")).append(",\"author\":{\"__typename\":\"UserPublic\",\"screenName\":\"ann\"},"
                        + "\"lastActivityDate\":\"1700000000000\",\"commentsCount\":2}");
            }
            return JsonParser.parseString("{\"postsByGroup\":{\"posts\":[" + posts + "]},\"groupReference\":" + club("Group") + "}");
        });
        // The server starts here, after both handlers are registered.
        AppServer.start(server);
    }

    /** An expecting member whose birth club is known gets Home's community module with the club's posts, titled with its name. */
    @Test
    public void expectingMemberSeesHerBirthClubsPostsInTheCommunityModule() throws Exception {
        serveBirthClub();
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView recycler = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_community_module;
        assertTrue("the community module", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        unnamed.BaseViewHolder row = (unnamed.BaseViewHolder) recycler.getAdapter().createViewHolder(recycler, layout);
        recycler.getAdapter().bindViewHolder(row, rowOf(recycler, layout));
        // The club's title is the module's title, and the birth club description string shows with
        // it.
        assertNotNull(findText(row.itemView, "June 2027 Birth Club"));
        assertNotNull(findText(row.itemView, activity.getString(R.string.community_module__birth_club__description)));
        // Reads the bound item's model: both served posts must come through, in the order they
        // were served.
        List<?> posts = ((unnamed.CommunityModuleItem) row.item).getModel().getPosts();
        assertEquals(2, posts.size());
        assertEquals("Due in June!", ((unnamed.Post2) posts.get(0)).getTitle());
    }

    /** Her community switch in the home feed customization takes the module off Home when Home shows again, and back. */
    @Test
    public void communitySwitchTakesTheModuleOffHomeAndBack() throws Exception {
        serveBirthClub();
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        org.robolectric.android.controller.ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup().visible();
        HomeFeedFragment fragment = (HomeFeedFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_community_module;
        assertTrue("the community module", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        // Two passes: the first switch tap takes the module off Home (expect gone) and the second
        // brings it back (expect present).
        for (boolean shown : new boolean[] {false, true}) {
            // Opening the customization starts SettingsActivity, and its intent is taken so the
            // settings screen can be built from it.
            fragment.openHomeFeedCustomization(home.get());
            android.content.Intent settings = shadowOf(home.get()).getNextStartedActivity();
            // Home is paused and stopped while settings is in front.
            home.pause().stop();
            org.robolectric.android.controller.ActivityController<com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity> screen =
                    Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity.class, settings).setup();
            // Tapping communityShowHomeModule toggles the community preference, and due work runs
            // before settings is torn down.
            screen.get().findViewById(R.id.communityShowHomeModule).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
            // Home comes back through restart and resume. The poll then waits until the module's
            // presence matches the pass.
            home.restart().resume();
            assertTrue("the module " + (shown ? "back" : "gone"), TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return (rowOf(recycler, layout) >= 0) == shown;
            }));
        }
    }
    /** Her tap on the promo module's button opens the promo's page. */
    @Test
    public void promoButtonOpensThePromosPage() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        // A promo holder is created from the adapter and bound by hand to a constructed
        // PromoFeedItem, so the test needs neither a feed row nor remote config.
        unnamed.BaseViewHolder row = (unnamed.BaseViewHolder) recycler.getAdapter().createViewHolder(recycler, R.layout.view_holder_home_feed_promo);
        // The item wraps a PromoModule titled Class with the button Sign up, a link and stage
        // preg20. The button tap must open that link in WebViewActivity.
        row.bind(new unnamed.PromoFeedItem(new com.fenvetix.abtests.entity.PromoModule("Class", "Sign up", "https://example.com/class",
                "", "preg20", null, null), "preg20", "preg"), 0, null);
        row.itemView.findViewById(R.id.button).performClick();
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.webview.WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/class", opened.getStringExtra("EXTRA.url"));
    }

    /** Of the promos for her stage, Home shows the one running now, not one whose dates have passed. */
    @Test
    public void promoModuleShowsThePromoRunningNow() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Turns on the promo module and supplies two promos for preg20; both keys are cleared in
        // finally.
        config.setValue("has_promo_module", true);
        // The first promo's end date has passed. The second covers preg19 and preg20 and ends far
        // in the future, so only it is running now.
        config.setValue("promo_modules", "[{\"title\":\"Last year's class\",\"stageNames\":\"preg20\",\"startDate\":\"2020-01-01T00:00UTC\",\"endDate\":\"2020-02-01T00:00UTC\"},"
                + "{\"title\":\"This year's class\",\"stageNames\":\"preg19,preg20\",\"startDate\":\"2020-01-01T00:00UTC\",\"endDate\":\"2099-01-01T00:00UTC\"}]");
        try {
            TestWork.init();
            SignedInUser.storeExpecting("member-1", 140);
            SignedInUser.startApp();
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
            HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
            int layout = R.layout.view_holder_home_feed_promo;
            assertTrue("the promo row", TestWork.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return rowOf(recycler, layout) >= 0;
            }));
            RecyclerView.Adapter adapter = recycler.getAdapter();
            RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, layout);
            adapter.bindViewHolder(row, rowOf(recycler, layout));
            assertEquals("This year's class", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        } finally {
            config.setValue("has_promo_module", null);
            config.setValue("promo_modules", null);
        }
    }

    /** Home's stories module shows the stories the server gives for her stage; a tap on one opens it. */
    @Test
    public void storiesModuleShowsTheServedStoryAndATapOpensIt() throws Exception {
        // The stories query returns one feed pack: a poll pack titled "Twins poll" with a
        // thumbnail from the local server.
        server.handle("AfcDiscoverAll", variables -> JsonParser.parseString("{\"afcDiscoverFeed\":{\"packs\":[{\"__typename\":\"AfcFeedPack\","
                + "\"sortOrder\":0,\"pack\":{\"__typename\":\"AfcPollPack\",\"id\":\"pack-13\",\"legacyId\":\"13\",\"title\":\"Twins poll\","
                + "\"thumbnail\":{\"__typename\":\"AfcImage\",\"url\":\"http://127.0.0.1:8080/images/pack.jpg\",\"altText\":\"\"},"
                + "\"categories\":[],\"rotationWeeks\":[],\"stages\":[],\"pollId\":7}}]}}"));
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_story_carousel;
        AtomicReference<TextView> title = new AtomicReference<>();
        // Each poll finds the carousel row, scrolls it into view and asks for its attached holder,
        // which is null until laid out. It stops once "Twins poll" is found inside the holder.
        assertTrue("the served story's card", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int row = rowOf(recycler, layout);
            if (row < 0) return false;
            recycler.scrollToPosition(row);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(row);
            title.set(holder == null ? null : findText(holder.itemView, "Twins poll"));
            return title.get() != null;
        }));
        ((View) title.get().getParent()).performClick();
        // The tap lands on the title's parent, the card, and must start StoriesActivity.
        assertEquals(com.fenvetix.pregbaby.ui.story.StoriesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    /**
     * The content collection module shows the served topics she picked (it stayed on its loading row): its filter
     * icon opens the topics filter with the module's collection (its update-topics button and the all-topics module's
     * button hand the same callback).
     */
    @Test
    public void contentCollectionFilterIconOpensTheTopicsFilter() throws Exception {
        // SiteLabel answers with the label built by topicsLabel, which echoes back the requested
        // name.
        server.handle("SiteLabel", HomeFeedFragmentTest::topicsLabel);
        AppServer.start(server);
        TestWork.init();
        // storeExpecting returns the stored user, and its first child's id keys the saved topic
        // selection.
        unnamed.User2 user = SignedInUser.storeExpecting("member-1", 140);
        // She picked Sleep in the topics filter before.
        unnamed.ContentCollectionTopicsDao topicsDao = new unnamed.ContentCollectionTopicsDao(
                ((unnamed.DaoProvider) unnamed.App.getAppComponent().providerQ.get()).database);
        // Saves t1 (Sleep) as the selection for member-1 and her first child, blocking until the
        // suspend call finishes, before the app starts.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                topicsDao.replaceSelection("member-1", user.getChildren().get(0).getChildId(), List.of("t1"), cont));
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        int layout = R.layout.view_holder_home_feed_content_collection_selected_topics;
        // The poll waits for the selected-topics row to appear in the feed.
        assertTrue("the selected topics row", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
        recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
        // Tapping the filter icon must start the topics filter.
        holder.itemView.findViewById(R.id.filter_icon).performClick();
        android.content.Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity.class.getName(),
                filter.getComponent().getClassName());
        unnamed.Topic2 sleep = new unnamed.Topic2("t1", "Sleep", "feed-sleep", "light.png", "dark.png");
        unnamed.Topic2 feeding = new unnamed.Topic2("t2", "Feeding", "feed-feeding", "l.png", "d.png");
        // The intent's EXTRA.contentCollectionData must equal the full collection, category Baby
        // with Sleep and Feeding, together with the selection {Sleep}. This relies on these
        // classes' equals.
        assertEquals(new unnamed.ContentCollectionData(List.of(new unnamed.ContentCollectionCategory("Baby", List.of(sleep, feeding))),
                java.util.Set.of(sleep)), filter.getParcelableExtra("EXTRA.contentCollectionData"));

        // A topic chip opens the collection of the topic's feed.
        RecyclerView topics = holder.itemView.findViewById(R.id.topics);
        // Waits for the chip list to have items. That list is not laid out, so chip 0 is created
        // and bound by hand.
        assertTrue(TestWork.idleUntil(() -> topics.getAdapter().getItemCount() > 0));
        RecyclerView.ViewHolder chip = topics.getAdapter().createViewHolder(topics, topics.getAdapter().getItemViewType(0));
        topics.getAdapter().bindViewHolder(chip, 0);
        // Chip 0 is Sleep, the only selected topic, so its tap opens the landing screen with
        // Sleep's feed name.
        chip.itemView.performClick();
        android.content.Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity.class.getName(),
                landing.getComponent().getClassName());
        assertEquals("feed-sleep", landing.getStringExtra("EXTRA.feedName"));
    }

    /** The site label of the content collection's topics: one category, Baby, with Sleep and Feeding. */
    private static com.google.gson.JsonObject topicsLabel(com.google.gson.JsonObject variables) {
        // Builds {"siteLabel":[{"name": requested name, "json": categories}]}, with the categories
        // carried as a JSON string value rather than as nested JSON.
        com.google.gson.JsonObject site = new com.google.gson.JsonObject();
        site.addProperty("name", variables.get("name").getAsString());
        // One category, Baby, with topics t1 Sleep (feed feed-sleep) and t2 Feeding (feed
        // feed-feeding), each with a light and a dark image name.
        site.addProperty("json", "{\"category\":[{\"name\":\"Baby\",\"topics\":[{\"id\":\"t1\",\"name\":\"Sleep\",\"imgUrl\":\"light.png\","
                + "\"darkImgUrl\":\"dark.png\",\"contentFeed\":\"feed-sleep\"},{\"id\":\"t2\",\"name\":\"Feeding\",\"imgUrl\":\"l.png\","
                + "\"darkImgUrl\":\"d.png\",\"contentFeed\":\"feed-feeding\"}]}]}");
        com.google.gson.JsonArray labels = new com.google.gson.JsonArray();
        labels.add(site);
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("siteLabel", labels);
        return data;
    }

    /** The feed's first row of [layout] once it is there, bound as the list binds it. */
    private static RecyclerView.ViewHolder boundRow(RecyclerView recycler, int layout) {
        // The failure message names the layout by its resource entry name, such as
        // view_holder_home_feed_content_collection_error.
        assertTrue("a row of " + recycler.getResources().getResourceEntryName(layout), TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowOf(recycler, layout) >= 0;
        }));
        // The holder is new and detached, and it is bound at the first position with that layout.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, layout);
        recycler.getAdapter().bindViewHolder(holder, rowOf(recycler, layout));
        return holder;
    }

    /**
     * The content collection's topics fail to load: the module's error row's Retry loads it again, and it offers
     * her the topics. She picks Sleep in the topics filter and saves; Home, back in front, shows the topic she picked.
     */
    @Test
    public void contentCollectionRetriesAndShowsTheTopicsSavedInTheFilter() throws Exception {
        // Starts false, so SiteLabel fails and the module shows its error row; it is set to true
        // before the retry tap.
        java.util.concurrent.atomic.AtomicBoolean up = new java.util.concurrent.atomic.AtomicBoolean();
        server.handle("SiteLabel", variables -> {
            if (!up.get()) throw new LocalServer.GraphqlError("INTERNAL", "down");
            return topicsLabel(variables);
        });
        AppServer.start(server);
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        org.robolectric.android.controller.ActivityController<MainTabActivity> home =
                Robolectric.buildActivity(MainTabActivity.class).setup().visible();
        RecyclerView recycler = home.get().findViewById(R.id.recycler);
        RecyclerView.ViewHolder error = boundRow(recycler, R.layout.view_holder_home_feed_content_collection_error);
        up.set(true);
        // The retry reloads the label. The all-topics row that follows has a button that starts
        // the topics filter.
        error.itemView.findViewById(R.id.button).performClick();
        boundRow(recycler, R.layout.view_holder_home_feed_content_collection_all_topics).itemView.findViewById(R.id.button).performClick();

        // Home is paused, but not stopped, while the filter screen is in front; resume brings it
        // back.
        home.pause();
        // The filter screen is built from the intent Home started.
        com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity filter = Robolectric.buildActivity(
                com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().visible().get();
        RecyclerView topics = filter.findViewById(R.id.content);
        // Waits until the filter list holds four items.
        assertTrue(TestWork.idleUntil(() -> topics.getAdapter().getItemCount() == 4));
        // Laid out at exactly 1080 by 2000 so its rows exist as children. Child 2 is tapped as the
        // Sleep entry, which the chip check at the end confirms.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 2000);
        topics.getChildAt(2).performClick();
        View save = filter.findViewById(R.id.saveButton);
        // Save is enabled only after a choice is made; the poll waits for that before tapping,
        // then waits for the screen to finish.
        assertTrue(TestWork.idleUntil(save::isEnabled));
        save.performClick();
        assertTrue(TestWork.idleUntil(filter::isFinishing));
        home.resume();

        // Back on Home, the selected-topics row must show exactly one chip.
        RecyclerView chips = boundRow(recycler, R.layout.view_holder_home_feed_content_collection_selected_topics).itemView.findViewById(R.id.topics);
        assertEquals(1, chips.getAdapter().getItemCount());
        RecyclerView.ViewHolder chip = chips.getAdapter().createViewHolder(chips, chips.getAdapter().getItemViewType(0));
        chips.getAdapter().bindViewHolder(chip, 0);
        assertNotNull(findText(chip.itemView, "Sleep"));
    }

    /** A post of the TTC group (group 1, the app's community__other__group_id__ttc) as postsByGroup serves it. */
    private static String ttcPost(int id, String title) {
        // Post JSON in the TTC group, using the given id in both its id and its url. For example,
        // ttcPost(2, "Day 14") has url /posts/2, which the centred-post test expects at the end of
        // the opened link.
        return "{\"__typename\":\"Post\",\"id\":\"" + id + "\",\"url\":\"/posts/" + id + "\",\"title\":\"" + title + "\",\"body\":\"Body "
                + id + "\",\"images\":[],\"group\":" + TTC_GROUP + ",\"author\":{\"__typename\":\"UserPublic\",\"screenName\":\"ann\"},"
                + "\"lastActivityDate\":\"1700000000000\",\"commentsCount\":3}";
    }

    /**
     * The TTC group as a Group object with id 1 and url /groups/1; see all must open a link ending
     * in /groups/1.
     */
    private static final String TTC_GROUP = "{\"__typename\":\"Group\",\"id\":\"1\",\"url\":\"/groups/1\",\"title\":\"Trying to Conceive\","
            + "\"memberCount\":120,\"lastActivityDate\":\"1700000000000\",\"images\":[]}";

    /** A member trying to conceive opens Home: its community module, with her TTC group's two served posts, bound and laid out. */
    private RecyclerView.ViewHolder communityModule() throws Exception {
        // postsByGroup ignores its variables and always serves the TTC group's two posts, First
        // cycle and Day 14.
        server.handle("postsByGroup", variables -> JsonParser.parseString("{\"groupReference\":" + TTC_GROUP
                + ",\"postsByGroup\":{\"posts\":[" + ttcPost(1, "First cycle") + "," + ttcPost(2, "Day 14") + "]}}"));
        AppServer.start(server);
        TestWork.init();
        // A preconception member, whose community module shows the TTC group's posts.
        SignedInUser.storePreconception("member-1");
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView.ViewHolder row = boundRow(activity.findViewById(R.id.recycler), R.layout.view_holder_home_feed_community_module);
        // Measured at exactly 1080 wide with unspecified height, then laid out at the measured
        // height, so the pager and the dot indicator have their children.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        row.itemView.layout(0, 0, 1080, row.itemView.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the intents started while Home loaded, so the calling test's
        // getNextStartedActivity sees only its own taps.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        return row;
    }

    /** The post card that shows [title], as its tap reaches it. */
    private static View card(RecyclerView.ViewHolder row, String title) {
        // Starting from the text view, walks up the parents until one has click listeners; some
        // ancestor must have one.
        View card = findText(row.itemView, title);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        return card;
    }

    /** Home's community module shows its posts as pages of post cards, with a dot a page. */
    @Test
    public void communityModuleShowsItsPostsAsPagesWithDots() throws Exception {
        RecyclerView.ViewHolder row = communityModule();
        // Two posts give two pager pages and two dots.
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) row.itemView.findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) row.itemView.findViewById(R.id.indicator)).getChildCount());
        assertNotNull(findText(row.itemView, "First cycle"));
        assertNotNull(findText(row.itemView, "Day 14"));
    }

    /** A tap on the side card of the community module brings it to the middle; a tap on the middle card opens its post. */
    @Test
    public void communityModuleCentredPostOpensItsPage() throws Exception {
        RecyclerView.ViewHolder row = communityModule();
        org.robolectric.shadows.ShadowActivity activity = shadowOf((android.app.Activity) row.itemView.getContext());
        // Day 14 is page 1, beside the centred page 0, so the first tap only moves the pager to
        // page 1 and starts nothing.
        card(row, "Day 14").performClick();
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) row.itemView.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(null, activity.getNextStartedActivity());
        // The same card, now centred, opens its post in WebViewActivity with a link ending in
        // /posts/2.
        card(row, "Day 14").performClick();
        android.content.Intent post = activity.getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.webview.WebViewActivity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra("EXTRA.url"), post.getStringExtra("EXTRA.url").endsWith("/posts/2"));
    }

    /** "see all" under the community module opens the page of the group its posts come from. */
    @Test
    public void communityModuleSeeAllOpensTheGroupsPage() throws Exception {
        RecyclerView.ViewHolder row = communityModule();
        // The module's see-all button must open a WebViewActivity link ending in the group's url.
        row.itemView.findViewById(R.id.button).performClick();
        android.content.Intent group = shadowOf((android.app.Activity) row.itemView.getContext()).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.webview.WebViewActivity.class.getName(), group.getComponent().getClassName());
        assertTrue(group.getStringExtra("EXTRA.url"), group.getStringExtra("EXTRA.url").endsWith("/groups/1"));
    }
}
