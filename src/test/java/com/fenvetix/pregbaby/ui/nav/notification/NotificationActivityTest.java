package com.fenvetix.pregbaby.ui.nav.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;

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
 * E3: the community bell opens the activity list. The replacement server serves GraphQL only (no REST
 * `v3/user/notifications`), so the list fetch fails: the screen shows its empty view and keeps no list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private final LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        // Other test runs on this machine may hold the port for a while: wait (bounded) for it.
        for (int i = 0; ; i++) {
            try {
                server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
                break;
            } catch (java.net.BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
        SignedInUser.store("member-1");
        SignedInUser.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failedFetchShowsTheEmptyList() throws Exception {
        // As the community tab's bell opens it.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        View empty = activity.findViewById(R.id.emptyView);
        for (int i = 0; i < 300 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        NotificationRepository repository = (NotificationRepository) App.getAppComponent().getNotificationRepositoryProvider().get();
        assertTrue(repository.getNotifications().getValue().isEmpty());
        assertEquals(0, (int) repository.getUnreadCount().getValue());

        // "Mark all read" with nothing held sends nothing and stays on the list.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.mark_notifications_read)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.notifications));
    }
}
