/*
 * Checks the older US address form against a local server. setUp starts the server, stores and
 * starts a signed-in user, installs a member model that carries an auth token, and gives the
 * active network internet access. Each test registers a POST handler on the member endpoint that
 * records request bodies, launches the form for the registration flow, fills every field and
 * submits. The first test checks the hand-off to the main tabs and each posted field; the second
 * only checks that the bottom button posts too. tearDown stops the server and ends the signed-in
 * process.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Older address form: a member with an auth token fills in a US mailing address and submits it; the
 * member service gets the address fields and the form hands over to the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicalAddressActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        AppServer.start(server);
        SignedInUser.store("member-1");
        SignedInUser.startApp();
        // The member is built by hand. Its authToken is the value the first test later expects in
        // the posted form, so the token the form sends comes from this model.
        BCMember bcMember = new BCMember();
        bcMember.payload = new BCMember.Payload();
        bcMember.payload.member = new BCMember.Member();
        bcMember.payload.member.bcMemberId = 42L;
        bcMember.payload.member.globalAuthId = "member-1";
        bcMember.payload.member.authToken = "token-1";
        bcMember.payload.member.emailAddress = "member@example.com";
        bcMember.payload.member.createDate = "2026-01-05 10:00:00";
        bcMember.payload.member.updateDate = "2026-01-05 10:00:00";
        ((PregBabyApplication) RuntimeEnvironment.getApplication()).setMemberViewModel(new MemberViewModel(bcMember, -1L));
        // The phone is online (Robolectric's active network has no capabilities until given some).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only INTERNET is added. The capabilities are tied to whichever network the manager
        // reports as active, and this runs before any activity is built.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The server stops first, then the signed-in process ends, so the next test starts from
        // fresh state.
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void submittedUsAddressReachesTheMemberServiceAndOpensTheMainTabs() {
        // The list is thread-safe, so the handler can add from whatever thread the server answers
        // on while the test thread reads it.
        List<JsonObject> posted = new CopyOnWriteArrayList<>();
        // Each POST body to the member endpoint is recorded. The handler returns null as its
        // reply.
        server.handleRest("POST", "/ws/external/member/v1", request -> {
            posted.add(request.body.getAsJsonObject());
            return null;
        });
        // The form is launched through its own launch intent for the Registration flow, with both
        // optional arguments null.
        PhysicalAddressActivity activity = Robolectric.buildActivity(PhysicalAddressActivity.class,
                PhysicalAddressActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), UserFlow.Registration, null, null))
                .setup().get();

        ((EditText) activity.findViewById(R.id.firstName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.lastName)).setText("Lee");
        ((EditText) activity.findViewById(R.id.streetAddress)).setText("12 Oak Street");
        ((EditText) activity.findViewById(R.id.city)).setText("Springfield");
        // Position 1 is chosen, and the assertion below compares against the spinner's own item at
        // that position, so the test does not depend on the list of states.
        Spinner states = activity.findViewById(R.id.spinner2);
        states.setSelection(1);
        ((EditText) activity.findViewById(R.id.postalCode)).setText("62701");
        // The form's title is its submit control.
        activity.findViewById(R.id.tvTitle).performClick();

        // idleUntil runs queued work until an activity start appears. Peeking does not consume the
        // intent, so getNextStartedActivity below still returns it.
        assertTrue("main tabs opened", TestWork.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), opened.getComponent().getClassName());
        // After handing over to the main tabs, the form finishes itself.
        assertTrue(activity.isFinishing());

        // Exactly one POST is expected, so a duplicate submission would fail here.
        assertEquals(1, posted.size());
        JsonObject form = posted.get(0);
        assertEquals("token-1", form.get("authToken").getAsString());
        assertEquals("Ann", form.get("firstName").getAsString());
        assertEquals("Lee", form.get("lastName").getAsString());
        assertEquals("12 Oak Street", form.get("address1").getAsString());
        assertEquals("Springfield", form.get("city").getAsString());
        assertEquals(states.getItemAtPosition(1).toString(), form.get("state").getAsString());
        assertEquals("62701", form.get("postalCode").getAsString());
        // The test fills in neither deviceCountry nor thirdPartyDataShare; the form adds both
        // values itself.
        assertEquals("US", form.get("deviceCountry").getAsString());
        assertEquals("false", form.get("thirdPartyDataShare").getAsString());
    }

    /** The bottom button sends the filled-in address as well; it does not skip the form. */
    @Test
    public void submitButtonSendsTheAddress() {
        // This is the same recording handler as in the first test.
        List<JsonObject> posted = new CopyOnWriteArrayList<>();
        server.handleRest("POST", "/ws/external/member/v1", request -> {
            posted.add(request.body.getAsJsonObject());
            return null;
        });
        PhysicalAddressActivity activity = Robolectric.buildActivity(PhysicalAddressActivity.class,
                PhysicalAddressActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), UserFlow.Registration, null, null))
                .setup().get();
        ((EditText) activity.findViewById(R.id.firstName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.lastName)).setText("Lee");
        ((EditText) activity.findViewById(R.id.streetAddress)).setText("12 Oak Street");
        ((EditText) activity.findViewById(R.id.city)).setText("Springfield");
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(1);
        ((EditText) activity.findViewById(R.id.postalCode)).setText("62701");
        // This time the bottom button is tapped instead of the title.
        activity.findViewById(R.id.btnSubmitBottom).performClick();

        // The test waits only for the post. Navigation is checked by the first test.
        assertTrue("address sent", TestWork.idleUntil(() -> posted.size() == 1));
        assertEquals("12 Oak Street", posted.get(0).get("address1").getAsString());
    }
}
