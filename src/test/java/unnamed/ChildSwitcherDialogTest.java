package unnamed;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.api.model.Gender;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile selector lists the user's pregnancies with the current one switched on; the user
 * picks the other one, the server saves the switch (childUpdate), the stored profile makes it the
 * current child and the main screen's header names it. (The dialog is shown the way ChildHeaderFragment shows it.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChildSwitcherDialogTest {
    private final LocalServer server = new LocalServer();
    /** The month/year of each birth club the app asked for. */
    private final java.util.List<String> birthClubs = new java.util.concurrent.CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pickedPregnancyBecomesTheCurrentChild() throws Exception {
        long pipDue = System.currentTimeMillis() + 200L * 86_400_000L;
        User2 user = SignedInUser.store("member-1", SignedInUser.expecting(701L, 100),
                SignedInUser.child(702L, pipDue, false, Gender.Unknown, "Pip"));
        assertEquals(Long.valueOf(701L), user.currentChildId());
        server.handle("childUpdate", variables -> {
            JsonObject pip = new JsonObject();
            pip.addProperty("__typename", "BabyInfo");
            pip.addProperty("id", "702");
            pip.addProperty("active", true);
            pip.addProperty("birthDate", java.time.Instant.ofEpochMilli(pipDue).toString());
            pip.addProperty("name", "Pip");
            JsonObject data = new JsonObject();
            data.add("updateChild", pip);
            return data;
        }).handle("birthClub", variables -> {
            birthClubs.add(variables.get("month").getAsInt() + "/" + variables.get("year").getAsInt());
            return JsonParser.parseString("{\"birthclubs\":{\"__typename\":\"GroupsInfo\",\"groups\":[]}}");
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        pick(user, "Pip");
        assertTrue("Pip current", idleUntil(() -> Long.valueOf(702L).equals(SignedInUser.currentUser().currentChildId())));

        // The main screen's child header now names Pip.
        TestWork.init();
        SignedInUser.startApp();
        com.fenvetix.pregbaby.ui.main.MainTabActivity main = Robolectric.buildActivity(com.fenvetix.pregbaby.ui.main.MainTabActivity.class).setup().get();
        assertTrue("header names Pip", idleUntil(() -> main.findViewById(R.id.childName) != null
                && "Pip".contentEquals(((TextView) main.findViewById(R.id.childName)).getText())));
        // The Community tab asks for Pip's birth club (her due month).
        main.findViewById(R.id.menu_birthclub).performClick();
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(pipDue);
        String pipClub = (due.get(java.util.Calendar.MONTH) + 1) + "/" + due.get(java.util.Calendar.YEAR);
        assertTrue(String.valueOf(birthClubs), idleUntil(() -> birthClubs.contains(pipClub)));
    }

    /** Picking the current child again only closes the selector (nothing is sent); a switch the server refuses keeps the current child. */
    @Test
    public void repickSendsNothingAndARefusedSwitchKeepsTheChild() throws Exception {
        User2 user = SignedInUser.store("member-1", SignedInUser.expecting(701L, 100),
                SignedInUser.child(702L, System.currentTimeMillis() + 200L * 86_400_000L, false, Gender.Unknown, "Pip"));
        java.util.concurrent.atomic.AtomicInteger updates = new java.util.concurrent.atomic.AtomicInteger();
        server.handle("childUpdate", variables -> {
            updates.incrementAndGet();
            throw new LocalServer.GraphqlError("FORBIDDEN", "not allowed");
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        pick(user, "Bean");
        pick(user, "Pip");
        assertTrue("switch sent", idleUntil(() -> updates.get() > 0));
        for (int i = 0; i < 20; i++) { // the refused switch's reply is handled
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, updates.get());
        assertEquals(Long.valueOf(701L), SignedInUser.currentUser().currentChildId());
    }

    /** Shows the selector for [user] as ChildHeaderFragment does (Bean checked, the other not) and taps the child named [name]; the selector closes. */
    private static void pick(User2 user, String name) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChildSwitcherDialog dialog = new ChildSwitcherDialog();
        Bundle args = new Bundle(1);
        args.putParcelable("ARGS.user", user);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "ChildSwitcherDialog");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = dialog.requireDialog().findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        View picked = null;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView shown = row.findViewById(R.id.child_name);
            if (shown == null) continue;
            assertEquals(shown.getText().toString(), "Bean".contentEquals(shown.getText()), ((RadioButton) row.findViewById(R.id.radio_button)).isChecked());
            if ("Bean".contentEquals(shown.getText())) // her age, as the profile tells it (25 weeks along)
                assertEquals("25 weeks", ((TextView) row.findViewById(R.id.week_months_old)).getText().toString());
            if (name.contentEquals(shown.getText())) picked = row;
        }
        assertNotNull(name + " listed", picked);
        picked.performClick();
        assertTrue("selector closed", idleUntil(() -> !dialog.isAdded()));
    }
}
