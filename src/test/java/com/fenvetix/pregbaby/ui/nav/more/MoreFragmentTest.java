/*
 * Signs a member in through ProfileRepository against a local server and also stores a member the
 * way the older sign-up did. It then taps Log out on the More screen and confirms the dialog.
 * After Welcome is started, the test checks that the current user is gone, the auth cookie is
 * cleared, and reloading the datastore from storage finds no member.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity;
import com.fenvetix.pregnancytracker.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiSuccess;
import unnamed.AppComponentHolder;
import unnamed.FenvetixCookies;
import unnamed.ProfileRepository;

/** Log out: a signed-in member taps Log out in More and confirms → session cleared, back to Welcome. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * Each test instance gets its own server.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The member exists on the server before any login.
        server.addMember("ann@example.com", "secret12");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Object currentUser(ProfileRepository profiles) throws InterruptedException {
        // The suspend call runs on the test thread; the result is null once nobody is signed in,
        // as the last checks expect.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> profiles.fetchCurrentUser(continuation));
    }

    @Test
    public void logOut_clearsTheSessionAndOpensWelcome() throws Exception {
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.login("ann@example.com", "secret12", continuation));
        assertTrue(signedIn instanceof ApiSuccess);
        assertNotNull(currentUser(profiles));
        // The cookie store is kept so the same store can be checked after logout.
        FenvetixCookies cookies = AppComponentHolder.appComponent.getAppRepository().get().getCookieStore();
        assertTrue(cookies.hasAuthCookie());

        // A member stored by the older sign-up (Datastore.saveMember), which the next start restores.
        com.fenvetix.pregbaby.PregBabyApplication application = (com.fenvetix.pregbaby.PregBabyApplication) RuntimeEnvironment.getApplication();
        // A member with only a bcMemberId is enough to show whether logout also removes the older
        // stored member.
        application.datastore.saveMember(new com.google.gson.Gson().fromJson("{\"payload\": {\"member\": {\"bcMemberId\": 7}}}",
                com.fenvetix.authentication.model.BCMember.class));

        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.findViewById(R.id.logout_button).performClick();
        // The confirmation is the latest dialog shown, and its positive button logs out.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // The wait result is not asserted; the assertNotNull below catches a missing start.
        TestWork.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(currentUser(profiles));
        assertFalse(cookies.hasAuthCookie());
        // Reloading the datastore reads what was persisted, so a null member means it was removed
        // from storage and not only from memory.
        application.initDatastore();
        assertNull(application.getMember());
    }
}
