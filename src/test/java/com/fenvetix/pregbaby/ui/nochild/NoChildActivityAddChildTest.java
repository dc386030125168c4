package com.fenvetix.pregbaby.ui.nochild;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A signed-in member with no child ticks "trying to conceive" on the no-child screen and submits: the precon child is
 * added on the member web service, and the screen hands over to the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class NoChildActivityAddChildTest {

    @Test
    public void preconBoxAddsAPreconChildOnTheServer() throws Exception {
        LocalServer server = new LocalServer();
        AppServer.start(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            List<LocalServer.Request> adds = new CopyOnWriteArrayList<>();
            server.handleRestXml("POST", "/ws/external/mobileApp/baby/addPrecon/v1", request -> {
                adds.add(request);
                return "<response><status>OK</status></response>";
            });
            SignedInUser.store("member-1");
            BCMember bcMember = new BCMember();
            bcMember.payload = new BCMember.Payload();
            bcMember.payload.member = new BCMember.Member();
            bcMember.payload.member.bcMemberId = 42L;
            bcMember.payload.member.globalAuthId = "member-1";
            bcMember.payload.member.emailAddress = "member@example.com";
            bcMember.payload.member.authToken = "token-1";
            ((PregBabyApplication) app).setMemberViewModel(new MemberViewModel(bcMember, -1L));

            NoChildActivity activity = Robolectric.buildActivity(NoChildActivity.class,
                    new Intent(app, NoChildActivity.class)).setup().get();
            ((CheckBox) activity.findViewById(R.id.precon_check_box)).setChecked(true);
            activity.findViewById(R.id.button_add_child).performClick();

            assertTrue("precon request", idleUntil(() -> adds.size() == 1));
            assertEquals("token-1", adds.get(0).body.getAsJsonObject().get("authToken").getAsString());
            assertTrue("main tabs", idleUntil(activity::isFinishing));
            assertEquals(MainTabActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
