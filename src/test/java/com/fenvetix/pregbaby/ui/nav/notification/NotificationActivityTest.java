/*
 * Runs the notification list against a LocalServer that serves the notifications GET and read POST
 * paths. Each test starts the server, then stores a member and starts the app. It polls the main
 * looper and sleeps so the network threads can answer, then checks the rows, the repository's
 * unread count and the requests the server recorded. One test taps a single row and another uses
 * mark-all-read. A third serves no notifications path, so the fetch fails and the empty view
 * shows.
 */
package com.fenvetix.pregbaby.ui.nav.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.App;
import unnamed.NotificationRepository;

/**
 * The community bell opens the activity list, served by the notifications REST paths
 * (`v3/user/notifications`, `v3/user/read`); "mark all read" sends the held list back as read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * One server per test instance; it is stopped in tearDown together with the stored sign-in.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        // The server is started before the member is stored and the app is started, so it is
        // already serving when the app starts.
        AppServer.start(server);
        SignedInUser.store("member-1");
        SignedInUser.startApp();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    /**
     * Builds one served notification; the code doubles as the type, and the id drives the other
     * fields. For example, id 11 gives post-11, msg-11 and owner-11, which appear in the comment
     * URL checked below.
     */
    private static JsonObject notification(long id, String code) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("code", code);
        item.addProperty("type", code);
        item.addProperty("activityId", "post-" + id);
        item.addProperty("messageId", "msg-" + id);
        item.addProperty("userId", "owner-" + id);
        return item;
    }

    @Test
    public void tappingAReplyMarksItReadAndOpensTheComment() throws Exception {
        JsonArray served = new JsonArray();
        served.add(notification(11, "reply"));
        // The GET reports one unread item, and the read POST answers with an unread count of 0,
        // which is what the wait loop below polls for.
        server.handleRest("GET", "/notifications/v3/user/notifications", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("unreadCount", 1);
            body.add("notifications", served);
            return body;
        });
        server.handleRest("POST", "/notifications/v3/user/read", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("unreadCount", 0);
            body.add("notifications", served);
            return body;
        });
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.notifications);
        // Polls at most 300 times, idling the looper 50 ms and sleeping 50 ms each time, which is
        // about 30 seconds. The sleep lets the network threads deliver, and the layout binds the
        // first row.
        for (int i = 0; i < 300 && list.getChildCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.measure(0, 0);
            list.layout(0, 0, 320, 2000);
            Thread.sleep(50);
        }
        list.getChildAt(0).performClick();
        // The repository comes from the app component, so its unread count can be watched after
        // the tap.
        NotificationRepository repository = (NotificationRepository) App.getAppComponent().getNotificationRepositoryProvider().get();
        for (int i = 0; i < 300 && repository.getUnreadCount().getValue() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Only the tapped notification is sent as read.
        LocalServer.Request read = server.restRequests.get(server.restRequests.size() - 1);
        // The last recorded request must be the read POST sent by the tap.
        assertEquals("/notifications/v3/user/read", read.path);
        assertEquals(1, read.body.getAsJsonArray().size());
        // Only the tapped notification's id, 11, is sent as its contentId.
        assertEquals(11, read.body.getAsJsonArray().get(0).getAsJsonObject().get("contentId").getAsLong());
        // The reply's comment opens: the comment (message) id, the post's owner and the post.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // On the community server the settings name (endpoint__fenvetix_community__prod).
        assertEquals("http://127.0.0.1:8080/community/a/view/comment/msg-11?oid=owner-11&type=mym_talk&ns=1&act=reply&orgcmntid=post-11",
                opened.getStringExtra("EXTRA.url"));
    }

    @Test
    public void servedListShowsAndMarkAllReadSendsIt() throws Exception {
        JsonArray served = new JsonArray();
        JsonObject reply = notification(11, "reply");
        reply.addProperty("snippet", "Week 20 bump");
        reply.addProperty("count", 2);
        served.add(reply);
        served.add(notification(12, "reactOnPost"));
        server.handleRest("GET", "/notifications/v3/user/notifications", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("unreadCount", 2);
            body.add("notifications", served);
            return body;
        });
        server.handleRest("POST", "/notifications/v3/user/read", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("unreadCount", 0);
            body.add("notifications", served);
            return body;
        });
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.notifications);
        // This test waits on the adapter's item count, and lays the list out once afterwards.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        // Both served notifications are bound as rows in the 320 by 2000 layout.
        assertEquals(2, list.getChildCount());
        // Each row tells its notification: the replies' count and the post's snippet.
        assertEquals("2 new replies to Week 20 bump",
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());
        // With items served, the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        NotificationRepository repository = (NotificationRepository) App.getAppComponent().getNotificationRepositoryProvider().get();
        // The repository takes its unread count of 2 from the GET's body.
        assertEquals(2, (int) repository.getUnreadCount().getValue());
        // The member's key: the content locale and the member's id, Base64.
        String userKey = server.restRequests.get(0).query.get("userkey");
        // The first recorded request is the GET, and its userkey decodes to the content locale, a
        // comma and member id 42.
        String locale = activity.getString(R.string.content_locale);
        assertEquals(locale + ",42", new String(java.util.Base64.getDecoder().decode(userKey), java.nio.charset.StandardCharsets.UTF_8));

        // A RoboMenuItem with the menu id drives the options handler without inflating a menu; it
        // returns true when it handles the id.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.mark_notifications_read)));
        for (int i = 0; i < 300 && repository.getUnreadCount().getValue() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The count reaches 0 only once the read POST's answer has been applied.
        assertEquals(0, (int) repository.getUnreadCount().getValue());
        LocalServer.Request read = server.restRequests.get(server.restRequests.size() - 1);
        assertEquals("/notifications/v3/user/read", read.path);
        // The read POST reuses the same userkey as the GET.
        assertEquals(userKey, read.query.get("userkey"));
        JsonArray sent = read.body.getAsJsonArray();
        assertEquals(2, sent.size());
        JsonObject first = sent.get(0).getAsJsonObject();
        assertEquals(11, first.get("contentId").getAsLong());
        assertEquals("reply", first.get("action").getAsString());
        // userId is the member's id, 42, not the notification's owner field.
        assertEquals(42, first.get("userId").getAsLong());
        assertEquals(locale, first.get("countryCode").getAsString());
        // The items are sent in the order they were served, so the second one is reactOnPost.
        assertEquals("reactOnPost", sent.get(1).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void failedFetchShowsTheEmptyList() throws Exception {
        // As the community tab's bell opens it; the server serves no notifications path.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        // No handler is registered in this test, so the notifications fetch fails; the loop waits
        // up to about 30 seconds for the empty view.
        View empty = activity.findViewById(R.id.emptyView);
        for (int i = 0; i < 300 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        NotificationRepository repository = (NotificationRepository) App.getAppComponent().getNotificationRepositoryProvider().get();
        // After the failure the repository holds an empty list and an unread count of 0.
        assertTrue(repository.getNotifications().getValue().isEmpty());
        assertEquals(0, (int) repository.getUnreadCount().getValue());

        // "Mark all read" with nothing held sends nothing and stays on the list.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.mark_notifications_read)));
        shadowOf(Looper.getMainLooper()).idle();
        // The list view is still found after the menu action, so the screen stays on the list.
        assertNotNull(activity.findViewById(R.id.notifications));
    }
}
