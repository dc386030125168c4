/*
 * Robolectric tests of the welcome screen's variants, served by a LocalServer that starts on the
 * app's base endpoint before each test and stops after it, when the signed-in session is also
 * ended. serveVariant answers the welcome-screen config request with the test flag on and the
 * given variations. getStartedOpensRegistration waits for the variant's fragment, clicks its
 * button and checks that the landing WelcomeActivity starts and shows its stage pickers. The
 * hearts test goes on through sign-up and checks what the server stored for the member; the
 * carousel tests check auto-scroll timing, a carousel without an interval, and a carousel with no
 * dynamic pages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity;
import com.fenvetix.pregbaby.ui.nav.signup.SignupActivity;
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the welcome test config serving the hearts or carousel variant, "get started" opens the
 * registration splash (no extras, the welcome screen finishes), which asks the stage and hands it to the sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeHeartsFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * handlers registered in one test do not carry into the next.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        // Started on the URL the app reads from its base_endpoint string, so the app's requests
        // reach this server.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        com.fenvetix.pregbaby.testing.SignedInUser.endProcess();
    }

    private void serveVariant(String variant) {
        // The variant text is placed unchanged inside the variations array, so it must be valid
        // JSON objects; malformed text makes JsonParser throw only when the app's request is
        // handled, since the lambda runs then.
        server.handleRest("GET", "/app-config/en_US/welcome_screen_ab_test.json",
                request -> JsonParser.parseString("{\"welcomeScreenTestEnabled\": true, \"variations\": [" + variant + "]}"));
    }

    /**
     * Two classes share the simple name WelcomeActivity: the imported one hosts the variant
     * fragment, and the fully qualified landing one is the registration splash returned here.
     */
    private com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity getStartedOpensRegistration(Class<? extends Fragment> variantScreen) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        // Both conditions are polled until they hold, because right after setup the tagged
        // fragment may be missing or not yet the served variant.
        assertTrue(TestWork.idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment") != null
                && variantScreen.isInstance(welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment"))));
        View screen = welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment").requireView();
        // The served variation's button text.
        assertEquals("Start now", ((android.widget.TextView) screen.findViewById(R.id.getStarted)).getText().toString());

        screen.findViewById(R.id.getStarted).performClick();
        Intent registration = shadowOf(welcome).getNextStartedActivity();
        // The started intent must name the landing WelcomeActivity; the splash below is built from
        // this same intent, so its extras are the ones the welcome screen sent.
        assertEquals(com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity.class.getName(), registration.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The registration splash asks the stage: the due date picker, the calculator, trying to conceive.
        com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity splash =
                Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity.class, registration).setup().get();
        assertTrue(splash.findViewById(R.id.datePicker).isShown());
        assertTrue(splash.findViewById(R.id.tryingToConceiveLink).isShown());
        return splash;
    }

    @Test
    public void heartsGetStartedOpensRegistration() {
        serveVariant("{\"type\": \"hearts\", \"id\": \"hearts\", \"tactic\": \"hearts\","
                + " \"welcomeScreen\": {\"shortText\": \"Welcome\", \"longText\": \"Week by week\", \"ctaText\": \"Start now\"}}");
        com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity splash = getStartedOpensRegistration(WelcomeHeartsFragment.class);
        com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker picker = splash.findViewById(R.id.datePicker);
        // getMonth is zero-based, hence the +1, and Locale.ROOT keeps ASCII digits. For example
        // year 2027, month 0, day 9 gives 2027-01-09, the form compared with the stored birthDate
        // below.
        String dueDate = String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        splash.findViewById(R.id.getStarted).performClick();
        Intent form = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), form.getComponent().getClassName());
        // Registered before SignupActivity is built, so the location request made by sign-up is
        // answered with country US and region CA.
        server.handleRest("GET", "/v1", request -> JsonParser.parseString("{\"country\": \"US\", \"region\": \"CA\"}"));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, form).setup().get();
        // The state field starts with the state of the member's location (the geo service's region).
        android.widget.EditText state = signup.findViewById(R.id.stateEditText);
        // The field is filled after the location reply arrives, so the test idles until region CA
        // shows as California.
        assertTrue(TestWork.idleUntil(() -> "California".contentEquals(state.getText())));

        // The form sent: the registration web service takes the member, pregnant with the picked due date; on to the address capture.
        ((android.widget.EditText) signup.findViewById(R.id.emailEditText)).setText("cleo@example.com");
        ((android.widget.EditText) signup.findViewById(R.id.passwordEditText)).setText("secret123");
        signup.findViewById(R.id.continueButton).performClick();
        // Registration goes through the server, so the test idles until an activity start is
        // queued; peek leaves it in place for the get that follows.
        assertTrue(TestWork.idleUntil(() -> shadowOf(signup).peekNextStartedActivity() != null));
        assertEquals(PhysicalAddressActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        // The stored member must have precon false, and its first baby's birthDate must equal the
        // due date read from the picker before the click.
        assertFalse(server.members.get("cleo@example.com").precon);
        assertEquals(dueDate, server.members.get("cleo@example.com").babies.get(0).getAsJsonObject().get("birthDate").getAsString());
        assertEquals("California", server.members.get("cleo@example.com").stateOfResidence);
        // Signed in where the splash and the main tabs read the member.
        assertEquals("cleo@example.com", com.fenvetix.pregbaby.testing.SignedInUser.currentUser().getEmail());
    }

    /** A due date handed to the splash's picker (as the calculator's result is) shows as that date. */
    @Test
    public void dueDatePickerShowsTheGivenDateAcrossTheYearEnd() {
        com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker picker =
                new com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker(RuntimeEnvironment.getApplication(), null);
        // Setting 31 December first and then 1 January 2028 moves the picker across the year end.
        // getMonth is zero-based, so January reads as 0 and the expected text is 2028-0-1.
        picker.updateDate(2027, java.util.Calendar.DECEMBER, 31);
        picker.updateDate(2028, java.util.Calendar.JANUARY, 1);
        assertEquals("2028-0-1", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
    }

    @Test
    public void carouselAutoScrollMovesOnFromThePageShown() {
        serveVariant("{\"type\": \"carousel\", \"id\": \"carousel\", \"tactic\": \"carousel\", \"welcomeScreen\": {\"ctaText\": \"Start now\","
                + " \"carousel\": {\"autoScrollInterval\": 1000, \"staticPage\": {\"shortText\": \"Welcome\"}, \"dynamicPages\": [{\"title\": \"Two\"}, {\"title\": \"Three\"}]}}}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        assertTrue(TestWork.idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment") instanceof WelcomeCarouselFragment));
        androidx.viewpager2.widget.ViewPager2 pager = welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment")
                .requireView().findViewById(R.id.carousel);
        // With autoScrollInterval at 1000, one interval of looper time must move the pager from
        // page 0 to page 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());
        // A swipe to the last page: the next turn wraps to the first, not to the page after the last turn.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(0, pager.getCurrentItem());
    }

    /** A carousel served with no interval opens on its pages and leaves them where they are. */
    @Test
    @SuppressWarnings("removal")
    public void carouselWithoutIntervalShowsItsPages() throws Exception {
        // A frozen screen never gives the main thread back (a JUnit timeout only interrupts it): after 60 s this stops it.
        java.util.concurrent.atomic.AtomicBoolean frozen = new java.util.concurrent.atomic.AtomicBoolean();
        // The watchdog sets frozen before stopping the test thread, so the finally block can tell
        // a forced stop from a normal failure; SuppressWarnings covers the deprecated Thread.stop.
        Thread main = Thread.currentThread();
        Thread watchdog = new Thread(() -> {
            // Interrupting the sleep is how the finally block cancels the watchdog; the empty
            // catch just lets the thread end without stopping anything.
            try { Thread.sleep(60000); frozen.set(true); main.stop(); } catch (InterruptedException finished) { }
        });
        watchdog.start();
        serveVariant("{\"type\": \"carousel\", \"id\": \"carousel\", \"tactic\": \"carousel\", \"welcomeScreen\": {\"ctaText\": \"Start now\","
                + " \"carousel\": {\"staticPage\": {\"shortText\": \"Welcome\"}, \"dynamicPages\": [{\"title\": \"Two\"}, {\"title\": \"Three\"}]}}}");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
            assertTrue(TestWork.idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment") instanceof WelcomeCarouselFragment));
            View screen = welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment").requireView();
            androidx.viewpager2.widget.ViewPager2 pager = screen.findViewById(R.id.carousel);
            // Five seconds of looper time with no interval served must leave the pager on page 0.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
            // Three items: the static page and the two dynamic pages.
            assertEquals(3, pager.getAdapter().getItemCount());
            assertEquals(0, pager.getCurrentItem());
            assertTrue(screen.findViewById(R.id.pageIndicator).isShown());
        } finally {
            // Interrupting first stops the watchdog from firing after a test that finished in
            // time, so frozen stays false unless the 60 s passed.
            watchdog.interrupt();
            assertFalse("the welcome screen froze", frozen.get());
        }
    }

    @Test
    public void carouselGetStartedOpensRegistration() {
        serveVariant("{\"type\": \"carousel\", \"id\": \"carousel\", \"tactic\": \"carousel\", \"welcomeScreen\": {\"ctaText\": \"Start now\","
                + " \"carousel\": {\"autoScrollInterval\": 0, \"staticPage\": {\"shortText\": \"Welcome\", \"longText\": \"Week by week\"}, \"dynamicPages\": []}}}");
        getStartedOpensRegistration(WelcomeCarouselFragment.class);
    }
}
