/*
 * Robolectric test of the push soft ask on the main tabs. With notifications reported as disabled,
 * it opens MainTabActivity and expects a SoftAskDialogFragment. It then passes a granted result to
 * SoftAskPermissionCallback and checks two things: the stored soft-ask state is
 * ReminderPhase.None, and opening the main tabs again shows no soft ask. softAskOnMainTabs does
 * the opening and lookup for both checks, and endProcess calls SignedInUser.endProcess after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main tabs' push soft ask; once the member grants the permission, it is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class SoftAskDialogFragmentTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    private static SoftAskDialogFragment softAskOnMainTabs(Application app) throws InterruptedException {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(app)).setup().get();
        // Advances the main looper 100 ms at a time for thirty rounds, about 3 s in all, with a
        // real 20 ms sleep between rounds so other threads can run before the lookup.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Null when no fragment carries this tag, which is what the final assertion expects.
        return (SoftAskDialogFragment) main.getSupportFragmentManager().findFragmentByTag("SoftAskDialogFragment");
    }

    @Test
    public void grantedSoftAskIsNotAskedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("member-soft-ask", 140);
        SignedInUser.startApp();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        SoftAskDialogFragment softAsk = softAskOnMainTabs(app);
        assertNotNull("the soft ask shows", softAsk);
        // The permission's answer, as the dialog's launcher hands it on.
        new SoftAskPermissionCallback(softAsk).onActivityResult(true);
        // Runs what the callback posted to the main looper before the stored state is read.
        shadowOf(Looper.getMainLooper()).idle();

        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        assertEquals(ReminderPhase.None, prefs.getPushSoftAskDialogState().get(null));
        assertNull(softAskOnMainTabs(app));
    }
}
