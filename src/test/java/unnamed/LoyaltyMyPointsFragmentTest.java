package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rewards hub's "My points" tab shows the member's point balance as the loyalty server reports it. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyMyPointsFragmentTest {
    private final LocalServer server = new LocalServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myPointsShowTheServersBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoyaltyLandingActivity a = openMyPoints(app);
        String balance = app.getString(R.string.loyalty_program__my_points__summary__points, "250");
        assertTrue("balance shown", TestWork.idleUntil(() -> shown(laidOut(a), balance)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.point_history).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.enroll).getVisibility());
    }

    /** She denies the notification permission that the push reward asks for: the push reward is not reported done. */
    @Test
    public void deniedNotificationPermissionDoesNotCompleteThePushReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoyaltyLandingActivity a = openMyPoints(app);
        assertTrue("my points shown", TestWork.idleUntil(() -> find(a.getSupportFragmentManager()) != null));
        LoyaltyMyPointsFragment fragment = find(a.getSupportFragmentManager());
        // The push reward's tap asks for the permission this way when it is missing (ActionDispatcher).
        fragment.getNotificationPermissionLauncher().launch("android.permission.POST_NOTIFICATIONS");
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertTrue("permission asked", request != null);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no push-done message", !shown(laidOut(a), app.getString(R.string.loyalty_program__my_points__completed__push)));
    }

    /** She scrolls down the list and then closes the point history tooltip: the list stays where she scrolled it. */
    @Test
    public void closingTheTooltipKeepsTheScrollPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // She has not seen the point history tooltip yet.
        ((AppPreferences) App.getAppComponent().providerC.get()).getLoyaltyPointHistoryTooltipShown().set(false);
        LoyaltyLandingActivity a = openMyPoints(app);
        assertTrue("tooltip shown", TestWork.idleUntil(() -> {
            laidOut(a);
            LoyaltyMyPointsFragment shown = find(a.getSupportFragmentManager());
            return shown != null && shown.getPopupWindow() != null;
        }));
        LoyaltyMyPointsFragment fragment = find(a.getSupportFragmentManager());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) fragment.getView();
        laidOut(a, 800);
        list.scrollBy(0, 200);
        int scrolled = list.computeVerticalScrollOffset();
        assertTrue("list scrolled", scrolled > 0);
        fragment.getPopupWindow().getContentView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(a, 800);
        assertEquals(scrolled, list.computeVerticalScrollOffset());
    }

    /** The member with 250 points on the local loyalty server, signed in, on the My points tab. */
    private LoyaltyLandingActivity openMyPoints(Application app) throws Exception {
        String member = "{\"userId\":\"points-member\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":250,\"fulfillmentAddress\":null}";
        server.handle("LoyaltyInfo", v -> JsonParser.parseString("{\"loyaltyInfo\":" + member + "}"))
                .handle("LoyaltyStatus", v -> JsonParser.parseString("{\"loyaltyStatus\":" + member + "}"))
                .start(app.getString(R.string.base_endpoint));
        SignedInUser.store("points-member");
        return Robolectric.buildActivity(LoyaltyLandingActivity.class,
                LoyaltyLandingActivity.createIntent(app, LoyaltyTab.MyPoints)).setup().get();
    }

    /** The screen measured and laid out at phone size, so that isShown answers for what she sees. */
    private static View laidOut(LoyaltyLandingActivity a) {
        return laidOut(a, 4000);
    }

    /** The screen laid out [height] pixels tall (800: a list she can scroll). */
    private static View laidOut(LoyaltyLandingActivity a, int height) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
        return root;
    }

    private static LoyaltyMyPointsFragment find(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (f instanceof LoyaltyMyPointsFragment && f.getView() != null) return (LoyaltyMyPointsFragment) f;
            LoyaltyMyPointsFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static boolean shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
