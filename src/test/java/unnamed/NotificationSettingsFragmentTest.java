package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F13: the "enable community notifications" link opens the notification settings and turns the community types on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {

    @Test
    public void enableLinkForCommunityTurnsOnItsNotifications() {
        // As the deep link handler sends it (DetachedDispatchFunction4).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("EXTRA.action", "ACTION.show_notifications_enable")
                .putExtra("EXTRA.section_name", "Community");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppPreferences prefs = activity.getPrefs();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.fenvetix.pregnancytracker.R.id.fragmentContainer)
                instanceof NotificationSettingsFragment);
        assertTrue(prefs.getNotificationsIsCommunityRepliesEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityReactionsEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityCommentsEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityBookmarksEnabled().get(null));
    }
}
