/*
 * Signs a member in through LoginActivity against a local server and checks that the app moves on
 * to MainTabActivity with that member stored. Before each test the server is started at the app's
 * own base endpoint and given one known member, and the active network is marked as having
 * internet. After each test the server is stopped and SignedInUser.endProcess runs. The test types
 * the member's email and password, taps log in and then waits on background work through TestWork.
 */
package com.fenvetix.pregbaby.ui.nav.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in that a refused session opens (PregBabyApplication.startLogin / reauthenticate): the member lands signed in. */
@RunWith(RobolectricTestRunner.class)
public class ReauthenticateLoginTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own server.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        // The server listens at the address the app reads from base_endpoint, so the app's
        // requests reach this server.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // These credentials match the ones the test types, so the log-in succeeds.
        server.addMember("ann@example.com", "secret12");
        // The phone is online (Robolectric's active network has no capabilities until given some).
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaching the capabilities to cm.getActiveNetwork() means a lookup of the active
        // network's capabilities reports NET_CAPABILITY_INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // The server is stopped before SignedInUser.endProcess runs.
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void logInStoresTheMemberWhereTheAppReadsIt() {
        // TestWork is set up before the activity is built, and the activity's background work then
        // runs under it.
        TestWork.init();
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<android.widget.EditText>findViewById(R.id.emailEditText).setText("ann@example.com");
        login.<android.widget.EditText>findViewById(R.id.passwordEditText).setText("secret12");
        login.findViewById(R.id.login).performClick();

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still finds it.
        assertTrue(TestWork.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The email read back matches the one typed, so the member is stored where
        // SignedInUser.currentUser reads it.
        assertEquals("ann@example.com", SignedInUser.currentUser().getEmail());
    }
}
