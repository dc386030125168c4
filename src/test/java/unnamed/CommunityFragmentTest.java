/*
 * Robolectric tests drive the main screen's Community tab against a LocalServer that answers the
 * app's GraphQL operations from this class's in-memory posts and joined-group lists. Each test
 * first adjusts those fields (failure counters, screen name, member kind, extra posts), then calls
 * openCommunityTab, which stores a signed-in member, starts the app and taps the Community menu
 * item. The helpers lay out the feed RecyclerView at a fixed size, walk its view tree for a
 * TextView or tab by its text, and poll the main looper until that text appears. Taps on rows,
 * posts and "see more" links are checked through the next activity Intent recorded by the shadow
 * application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in member opens the Community tab and sees her birth club and groups; a tapped group opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own server
     * and fresh copies of the mutable fields below.
     */
    private final LocalServer server = new LocalServer();
    /** The groups the served profile lists as joined (approved). */
    /** How many of the next userProfile requests the server fails. */
    private final java.util.concurrent.atomic.AtomicInteger profileFailures = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * A mutable ArrayList rather than the List.of result, so tests can clear and refill it before
     * the handlers read it; it starts with group 21, which both userProfile and
     * postsFromUserGroups consult.
     */
    private final List<JsonObject> joinedGroups = new ArrayList<>(List.of(group("Group", 21, "Rainbow Babies")));
    /**
     * Served as the profile's screenName; the first test sets it to an empty string before opening
     * the tab so that the feed shows the create-screen-name prompt.
     */
    private String screenName = "mama21";
    /** The posts the server holds: trendingPosts serves them most commented first, postsByGroup those of the group. */
    private final List<JsonObject> posts = new ArrayList<>(List.of(post(1, "Sleep at 3 months?", 30, "Newborn Sleep", 4),
            post(2, "First kicks", 30, "Newborn Sleep", 9), post(3, "Due in June!", 7, "June 2027 Birth Club", 2)));
    /** Whether the signed-in member is trying to conceive (else expecting). */
    private boolean tryingToConceive;
    /** How many of the next trendingPosts requests the server fails. */
    private final java.util.concurrent.atomic.AtomicInteger trendingFailures = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Builds a group object by splicing the arguments into JSON text, so a title must not contain
     * a double quote or backslash or the parse fails; memberCount and lastActivityDate are fixed,
     * and a test can overwrite the date with addProperty afterwards.
     */
    private static JsonObject group(String typename, int id, String title) {
        return JsonParser.parseString("{\"__typename\":\"" + typename + "\",\"id\":\"" + id + "\",\"url\":\"/groups/" + id
                + "\",\"title\":\"" + title + "\",\"memberCount\":120,\"lastActivityDate\":\"1700000000000\",\"images\":[]}").getAsJsonObject();
    }

    /**
     * Nests a full group object built by group() under "group", so postsByGroup and
     * postsFromUserGroups can match posts on group.id; commentsCount decides the trending order.
     */
    private static JsonObject post(int id, String title, int groupId, String group, int comments) {
        return JsonParser.parseString("{\"__typename\":\"Post\",\"id\":\"" + id + "\",\"url\":\"/posts/" + id + "\",\"title\":\"" + title
                + "\",\"body\":\"Body " + id + "\",\"images\":[],\"group\":" + group("Group", groupId, group) + ",\"author\":{\"__typename\":"
                + "\"UserPublic\",\"screenName\":\"ann\"},\"lastActivityDate\":\"1700000000000\",\"commentsCount\":" + comments + "}").getAsJsonObject();
    }

    /**
     * Every handler is registered before AppServer.start so the server can answer each operation
     * from the app's first request on.
     */
    @Before
    public void startServer() throws Exception {
        server.handle("trendingPosts", variables -> {
            // getAndDecrement reads the counter and then lowers it, so with trendingFailures set
            // to 1 the first request sees 1 and fails, and the next sees 0 and succeeds; the
            // counter keeps falling below zero, so every later request succeeds too.
            if (trendingFailures.getAndDecrement() > 0) throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "down");
            // Sorting a copy leaves the shared posts list in insertion order, which the other
            // handlers iterate.
            List<JsonObject> trending = new ArrayList<>(posts);
            // Most comments first: the starting posts with 9, 4 and 2 comments come out as First
            // kicks, Sleep at 3 months?, Due in June!.
            trending.sort((a, b) -> b.get("commentsCount").getAsInt() - a.get("commentsCount").getAsInt());
            JsonArray items = new JsonArray();
            for (JsonObject post : trending) {
                JsonObject item = new JsonObject();
                // Each post is wrapped as the "node" of an item object, the shape the
                // trendingPosts reply uses.
                item.add("node", post);
                items.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            JsonObject data = new JsonObject();
            data.add("trendingPosts", list);
            return data;
        });
        // Returns only the posts whose group id equals the groupId variable, for example just "Due
        // in June!" for groupId 7, and reports the group of the last match as groupReference.
        server.handle("postsByGroup", variables -> {
            JsonArray inGroup = new JsonArray();
            // Stays null when no post belongs to the asked group, so groupReference then carries
            // no group object.
            JsonObject group = null;
            for (JsonObject post : posts) {
                // The post's group id is stored as a JSON string such as "7"; getAsInt parses it
                // so it can be compared with the numeric variable.
                if (post.getAsJsonObject("group").get("id").getAsInt() != variables.get("groupId").getAsInt()) continue;
                inGroup.add(post);
                group = post.getAsJsonObject("group");
            }
            JsonObject list = new JsonObject();
            list.add("posts", inGroup);
            JsonObject data = new JsonObject();
            data.add("postsByGroup", list);
            data.add("groupReference", group);
            return data;
        });
        // Lists every post whose group id equals that of a joined group; with the default data
        // only a post placed in group 21 matches, since the starting posts sit in groups 30 and 7.
        server.handle("postsFromUserGroups", variables -> {
            JsonArray inGroups = new JsonArray();
            for (JsonObject post : posts) {
                for (JsonObject joined : joinedGroups) {
                    // JsonElement equality compares the two primitive ids by value, so "21"
                    // matches "21" regardless of which object holds it.
                    if (joined.get("id").equals(post.getAsJsonObject("group").get("id"))) inGroups.add(post);
                }
            }
            JsonObject list = new JsonObject();
            list.add("posts", inGroups);
            JsonObject data = new JsonObject();
            data.add("postsFromUserGroups", list);
            return data;
        });
        server.handle("userProfile", variables -> {
            // Shares the getAndDecrement scheme of trendingPosts, counted separately through
            // profileFailures.
            if (profileFailures.getAndDecrement() > 0) throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "down");
            JsonArray groups = new JsonArray();
            for (JsonObject joined : joinedGroups) {
                JsonObject membership = new JsonObject();
                membership.addProperty("__typename", "UserGroupMembership");
                // Every joined group is served with status approved, so the app treats each as a
                // group the member belongs to.
                membership.addProperty("status", "approved");
                membership.add("group", joined);
                groups.add(membership);
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("__typename", "User");
            // A fresh read of the field on each request, so a change made before openCommunityTab
            // is what the app receives.
            profile.addProperty("screenName", screenName);
            profile.add("groups", groups);
            JsonObject data = new JsonObject();
            data.add("userProfile", profile);
            return data;
        });
        // Whatever month and year are asked, the reply is the single club with id 7, the same id a
        // joined birth club uses in the second test.
        server.handle("birthClub", variables -> {
            JsonArray groups = new JsonArray();
            groups.add(group("GroupInfo", 7, "June 2027 Birth Club"));
            JsonObject clubs = new JsonObject();
            clubs.addProperty("__typename", "GroupsInfo");
            clubs.add("groups", groups);
            JsonObject data = new JsonObject();
            data.add("birthclubs", clubs);
            return data;
        });
        // Answers with an empty group list.
        server.handle("popularGroups", variables -> {
            JsonObject list = new JsonObject();
            list.addProperty("__typename", "GroupsInfo");
            list.add("groups", new JsonArray());
            JsonObject data = new JsonObject();
            data.add("groups", list);
            return data;
        });
        AppServer.start(server);
    }

    /**
     * Stops the server and ends the signed-in process after each test so state does not carry into
     * the next one.
     */
    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * Collects the view and all its descendants depth-first, parent before children, into the
     * given list.
     */
    private static void views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Measures and lays out the feed at exactly 1080 by 6000 pixels so the RecyclerView binds
     * enough rows for modules far down the list, then returns the first TextView whose text equals
     * the given text exactly, or null.
     */
    private static TextView text(RecyclerView recycler, String text) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Every call lays the feed out again, so the positions read by the callers come from the
        // latest layout pass.
        recycler.layout(0, 0, 1080, 6000);
        List<View> all = new ArrayList<>();
        views(recycler, all);
        for (View v : all) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    /** The posts row's tab titled [title]. */
    private static View tab(RecyclerView recycler, String title) {
        // The call is made only for its layout pass; its returned TextView is not needed.
        text(recycler, title);
        List<View> all = new ArrayList<>();
        views(recycler, all);
        for (View v : all) {
            if (v instanceof com.google.android.material.tabs.TabLayout.TabView
                    && title.equals(String.valueOf(((com.google.android.material.tabs.TabLayout.TabView) v).getTab().getText()))) return v;
        }
        return null;
    }

    /**
     * Polls up to 300 times, each round advancing the main looper by 50 ms and, while the text is
     * still missing, sleeping 50 ms of real time so server replies on other threads can arrive;
     * returns null if the text never shows, leaving the caller's assertion to fail.
     */
    private static TextView waitFor(RecyclerView recycler, String text) throws InterruptedException {
        TextView found = text(recycler, text);
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = text(recycler, text);
            if (found == null) Thread.sleep(50);
        }
        return found;
    }

    private MainTabActivity openCommunityTab() throws InterruptedException {
        // The order matters: test work is set up, then the member is stored, then the app is
        // started, and only after that is the activity built.
        TestWork.init();
        // Reads tryingToConceive, so a test must set it before calling this method.
        if (tryingToConceive) SignedInUser.storePreconception("member-21");
        else SignedInUser.storeExpecting("member-21", 140);
        SignedInUser.startApp();
        // visible() attaches the window so views get real sizes and accept clicks.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        // Runs the work posted during setup before the Community menu item is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu_birthclub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the tap swapped the Community fragment into the container before any test
        // inspects its feed.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommunityFragment);
        return activity;
    }

    @Test
    public void communityTabShowsTheBirthClubAndGroupsAndATappedGroupOpensItsPage() throws Exception {
        // An empty screen name makes the feed show the create-screen-name prompt checked below.
        screenName = "";
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);

        // The served birth club (not yet joined) and the member's joined group are shown under their modules.
        TextView joined = waitFor(feed, "Rainbow Babies");
        assertTrue("joined group shown", joined != null);
        assertTrue(text(feed, activity.getString(R.string.native_community__my_groups_module__title)) != null);
        assertTrue(text(feed, activity.getString(R.string.native_community__birth_club_module__title)) != null);
        TextView club = text(feed, "June 2027 Birth Club");
        // The club card's title stands above its join button (both drew at the card's top before).
        assertTrue(club.getBottom() <= ((View) club.getParent()).findViewById(R.id.join).getTop());
        // The progress indicator is hidden once the feed content has loaded.
        assertFalse(activity.findViewById(R.id.progress).getVisibility() == View.VISIBLE);
        // With no screen name the prompt's button stands under its words, and a suggested topic's title under
        // its image (each at its card's top before).
        View create = text(feed, activity.getString(R.string.layout_create_screen_name));
        // The prompt's words are looked up inside the same parent as its button, so both positions
        // belong to one card.
        View words = ((View) create.getParent()).findViewById(R.id.textView);
        assertTrue(words.getBottom() > 0 && create.getTop() >= words.getBottom());
        // Uses the first entry of the topic titles array as the suggested topic to check.
        View topic = text(feed, activity.getResources().getStringArray(R.array.native_community__topic__titles)[0]);
        View image = ((View) topic.getParent()).findViewById(R.id.image);
        assertTrue(image.getBottom() > 0 && topic.getTop() >= image.getBottom());

        // Tapping the joined group's row opens its page in the web view.
        View row = joined;
        while (row.getParent() != feed && !row.hasOnClickListeners()) row = (View) row.getParent();
        // Clearing the recorded starts ensures the next started activity read below is the one
        // this tap launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The group built by group(…, 21, …) has url "/groups/21", which the launched URL must end
        // with.
        assertTrue(started.getStringExtra("EXTRA.url"), started.getStringExtra("EXTRA.url").endsWith("/groups/21"));
    }

    /**
     * A member who already joined her birth club is not offered it again; of her 12 joined groups the newest 10 are
     * listed, and "more groups" lists the rest.
     */
    @Test
    public void joinedBirthClubIsNotOfferedAndMoreGroupsListsTheRest() throws Exception {
        joinedGroups.clear();
        // Group 7 is the id the birthClub handler serves, so the served club counts as already
        // joined.
        joinedGroups.add(group("Group", 7, "June 2027 Birth Club"));
        for (int i = 1; i <= 11; i++) {
            JsonObject g = group("Group", 100 + i, "Group " + i);
            // Newer activity for lower numbers: the list is ordered newest first.
            g.addProperty("lastActivityDate", String.valueOf(1_600_000_000_000L - i * 1000L));
            joinedGroups.add(g);
        }
        // The club gets the newest date of all, so the newest ten are the club and Groups 1 to 9,
        // while Groups 10 and 11 are left for "more groups".
        joinedGroups.get(0).addProperty("lastActivityDate", "1700000000000");
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);

        assertTrue("joined groups shown", waitFor(feed, "Group 9") != null);
        assertTrue(text(feed, "June 2027 Birth Club") != null);
        // With the club already joined, the birth club module with its title is not shown.
        assertTrue(text(feed, activity.getString(R.string.native_community__birth_club_module__title)) == null);
        assertTrue(text(feed, "Group 10") == null);
        assertTrue(text(feed, "Group 11") == null);

        text(feed, activity.getString(R.string.layout_more_groups)).performClick();
        assertTrue("more groups listed", waitFor(feed, "Group 11") != null);
        assertTrue(text(feed, "Group 10") != null);
        // Once all groups are listed the "more groups" link is gone.
        assertTrue(text(feed, activity.getString(R.string.layout_more_groups)) == null);
    }

    /** A failed load shows the error with a retry, and nothing is asked again until the member taps it; then the groups show. */
    @Test
    public void failedLoadOffersARetryThatLoadsTheGroups() throws Exception {
        // Exactly the first userProfile request fails.
        profileFailures.set(1);
        MainTabActivity activity = openCommunityTab();
        // Searches the whole window because the retry button is looked for anywhere on screen, not
        // only inside the feed.
        View window = activity.getWindow().getDecorView();
        String retry = activity.getString(R.string.retry);
        TextView retryButton = null;
        for (int i = 0; i < 300 && retryButton == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<View> all = new ArrayList<>();
            views(window, all);
            for (View v : all) if (v instanceof TextView && retry.contentEquals(((TextView) v).getText())) retryButton = (TextView) v;
            if (retryButton == null) Thread.sleep(50);
        }
        assertTrue("retry offered", retryButton != null);
        RecyclerView feed = activity.findViewById(R.id.content);
        // After the failure the joined group is not listed.
        assertTrue(text(feed, "Rainbow Babies") == null);
        // Lets about half a second of looper and real time pass, in which any automatic reload
        // would have reached the server.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One request so far (the failed one).
        assertEquals(0, profileFailures.get());

        retryButton.performClick();
        assertTrue("groups shown after retry", waitFor(feed, "Rainbow Babies") != null);
    }
    /** The Community toolbar's bell shows the unread notifications and opens them. */
    @Test
    public void bellOpensTheNotifications() throws Exception {
        MainTabActivity activity = openCommunityTab();
        CommunityFragment fragment = (CommunityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(waitFor(activity.findViewById(R.id.content), "Rainbow Babies") != null);
        // With no unread notifications the badge starts out gone.
        assertEquals(View.GONE, fragment.getNotificationBadge().getVisibility());
        ((NotificationRepository) App.getAppComponent().getNotificationRepositoryProvider().get()).getUnreadCount().setValue(3);
        // idleUntil alone does not advance the looper's clock here, so each check first idles it
        // by 50 ms to let the badge update run.
        assertTrue("the bell's badge", TestWork.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return fragment.getNotificationBadge().getVisibility() == View.VISIBLE;
        }));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // performIdentifierAction returns true only when the menu item's action was handled.
        assertTrue(fragment.getToolbar().getMenu().performIdentifierAction(R.id.calendar_notification_button_item, 0));
        assertEquals(com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The trending posts show in the posts row; a tapped post opens its page, and "see more" the trending page. */
    @Test
    public void trendingPostsShowAndOpenTheirPages() throws Exception {
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);
        // The most commented post is the carousel's current page, under the Trending tab.
        TextView first = waitFor(feed, "First kicks");
        assertTrue("trending posts shown", first != null);
        assertTrue(text(feed, activity.getString(R.string.native_community__posts__tab__trending)) != null);
        // Climbs from the title to the first ancestor with a click listener, which is the post
        // card.
        View card = first;
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // First kicks is post 2, and with 9 comments it heads the trending list, so its url
        // "/posts/2" ends the launched URL.
        assertTrue(started.getStringExtra("EXTRA.url"), started.getStringExtra("EXTRA.url").endsWith("/posts/2"));

        // The trending "see more" link opens the trending posts page in the web view.
        text(feed, activity.getString(R.string.native_community__posts__see_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.community__link__trending_posts), started.getStringExtra("EXTRA.url"));
    }

    /** Posts that failed to load come with a retry that loads them; the Birth Club tab shows the club's posts. */
    @Test
    public void failedPostsReloadAndTheBirthClubTabShowsItsPosts() throws Exception {
        // Only the first trendingPosts request fails, so the retry's request succeeds.
        trendingFailures.set(1);
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);
        TextView retry = waitFor(feed, activity.getString(R.string.error_try_again));
        assertTrue("retry offered", retry != null);
        // While the error shows, no trending post is listed.
        assertTrue(text(feed, "First kicks") == null);
        retry.performClick();
        assertTrue("posts shown after retry", waitFor(feed, "First kicks") != null);

        TextView tab = text(feed, activity.getString(R.string.native_community__posts__tab__birth_club));
        View tabView = tab;
        while (!(tabView instanceof com.google.android.material.tabs.TabLayout.TabView)) tabView = (View) tabView.getParent();
        tabView.performClick();
        // Only "Due in June!" belongs to group 7, the served birth club, so it is the one post
        // postsByGroup returns for that club.
        assertTrue("the club's posts shown", waitFor(feed, "Due in June!") != null);
        assertTrue(text(feed, "First kicks") == null);
    }

    /**
     * A member trying to conceive is offered the trying-to-conceive group's tab in place of a birth club; it shows
     * that group's posts, and its "see more" opens the group's page.
     */
    @Test
    public void ttcMemberSeesTheTtcGroupTabAndItsPosts() throws Exception {
        // Must be set before openCommunityTab, which stores a trying-to-conceive member instead of
        // an expecting one.
        tryingToConceive = true;
        // The trying-to-conceive group's id comes from a string resource and must parse as an int;
        // the added post sits in that group so postsByGroup returns it for the tab.
        posts.add(post(4, "Cycle day 14", Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.community__other__group_id__ttc)),
                "Trying to Conceive", 1));
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);
        assertTrue("trending posts shown", waitFor(feed, "First kicks") != null);
        // A trying-to-conceive member is offered no birth club tab.
        assertTrue(tab(feed, activity.getString(R.string.native_community__posts__tab__birth_club)) == null);

        tab(feed, activity.getString(R.string.native_community__posts__tab__ttc_group)).performClick();
        assertTrue("the group's posts shown", waitFor(feed, "Cycle day 14") != null);
        assertTrue(text(feed, "First kicks") == null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        text(feed, activity.getString(R.string.native_community__posts__see_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.community__link__ttc_group), started.getStringExtra("EXTRA.url"));
    }

    /** A member with joined groups gets the My Groups tab, which shows her groups' posts (postsFromUserGroups). */
    @Test
    public void myGroupsTabShowsThePostsOfTheJoinedGroups() throws Exception {
        // Group 21 is the joined group, so this post is the only one postsFromUserGroups returns
        // with the default joined list.
        posts.add(post(4, "Rainbow hugs", 21, "Rainbow Babies", 1));
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);
        assertTrue("trending posts shown", waitFor(feed, "First kicks") != null);

        // The My Groups tab carries the same title string as the My Groups module.
        View myGroups = tab(feed, activity.getString(R.string.native_community__my_groups_module__title));
        assertTrue("My Groups offered", myGroups != null);
        myGroups.performClick();
        assertTrue("the joined group's posts shown", waitFor(feed, "Rainbow hugs") != null);
        assertTrue(text(feed, "First kicks") == null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        text(feed, activity.getString(R.string.native_community__posts__see_more)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.community__link__my_groups), started.getStringExtra("EXTRA.url"));
    }

    /** Every card of the posts pager, the last one too, stands inset alike from its page's edges. */
    @Test
    public void postsPagerCardsAllKeepTheSameMargins() throws Exception {
        MainTabActivity activity = openCommunityTab();
        RecyclerView feed = activity.findViewById(R.id.content);
        assertTrue("trending posts shown", waitFor(feed, "First kicks") != null);
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.posts);
        // The middle of the three pages is current, so all three are laid out.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The call is made only to lay out the feed again after the page change.
        text(feed, "First kicks");
        // The pager's first child is the RecyclerView that holds its page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        List<String> margins = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            View card = page.findViewById(R.id.postContainer);
            // Records each card's left inset and right inset within its page as "left/right" text.
            margins.add(card.getLeft() + "/" + (page.getWidth() - card.getRight()));
        }
        // The first card must sit inset from its page's left edge rather than flush against it.
        assertFalse(margins.toString(), margins.get(0).startsWith("0/"));
        // A set of one distinct entry means all three cards share the same left and right insets.
        assertEquals(margins.toString(), 1, new java.util.HashSet<>(margins).size());
    }
}
