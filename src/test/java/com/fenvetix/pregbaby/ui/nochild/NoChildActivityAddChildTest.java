package com.fenvetix.pregbaby.ui.nochild;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ApiSuccess;
import unnamed.AppComponentHolder;
import unnamed.PreconceptionWrapper;
import unnamed.ProfileRepository;

/**
 * A member logged in with no child ticks "trying to conceive" on the no-child screen and submits: the precon child is
 * added on the member web service with the session's token, the stored user is refreshed, and the screen hands over to
 * the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class NoChildActivityAddChildTest {

    @Test
    public void preconBoxAddsAPreconChildOnTheServer() throws Exception {
        LocalServer server = new LocalServer();
        AppServer.start(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            com.fenvetix.database.FenvetixDatabase database = com.fenvetix.database.FenvetixDatabase.instance;
            if (database != null) {
                Thread clear = new Thread(database::clearAllTables);
                clear.start();
                clear.join();
            }
            server.addMember("ann@example.com", "secret12");
            List<LocalServer.Request> adds = new CopyOnWriteArrayList<>();
            server.handleRestXml("POST", "/ws/external/mobileApp/baby/addPrecon/v1", request -> {
                adds.add(request);
                // The member web service takes the precon child for the member whose token it is given.
                server.sessionMember(Collections.singletonMap(server.sessionCookie, request.body.getAsJsonObject().get("authToken").getAsString())).precon = true;
                return "<response><status>OK</status></response>";
            });
            // Logged in the current way (the login screen's ProfileRepository.login): the session is in the cookie store, no older member.
            ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
            assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.login("ann@example.com", "secret12", c)) instanceof ApiSuccess);

            NoChildActivity activity = Robolectric.buildActivity(NoChildActivity.class,
                    new Intent(app, NoChildActivity.class)).setup().get();
            ((CheckBox) activity.findViewById(R.id.precon_check_box)).setChecked(true);
            activity.findViewById(R.id.button_add_child).performClick();

            assertTrue("precon request", idleUntil(() -> adds.size() == 1));
            assertTrue("main tabs", idleUntil(activity::isFinishing));
            assertEquals(MainTabActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue("stored user trying to conceive", SignedInUser.currentUser().getMode() instanceof PreconceptionWrapper);
        } finally {
            server.stop();
        }
    }
}
