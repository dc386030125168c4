/*
 * Plays a full reward claim on the rewards tab against a local GraphQL server. redeem() serves a
 * member with a balance, one listed digital reward and a ClaimLoyaltyReward answer carrying the
 * given status, then finds the reward's clickable row, opens the unclaimed details sheet, taps
 * redeem and waits for that sheet to go away. Each test then looks in the rewards fragment's child
 * fragment manager for the sheet added under each tag: the claimed digital sheet with its code on
 * SUCCESS, the out-of-stock sheet on OUT_OF_STOCK, and neither claimed sheet for PENDING_REVIEW.
 */
package com.fenvetix.pregbaby.ui.loyalty.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.LoyaltyRewardDetailsDialog;
import unnamed.LoyaltyRewardOutOfStockDialogFragment;
import unnamed.LoyaltyRewardsFragment;
import unnamed.LoyaltyTab;

/** The member taps a reward on the rewards tab and redeems it; the server's answer decides the next sheet. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardClaimTest {
    private final LocalServer server = new LocalServer();

    /**
     * Runs after every test, so the next one starts without this server or member; redeem() starts
     * the server again each time.
     */
    @After
    public void stop() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void redeemedCouponShowsItsCode() throws Exception {
        // Only SUCCESS makes the claim handler send a coupon code, CODE10; any other status sends
        // null.
        FragmentManager sheets = redeem("SUCCESS");
        Fragment claimed = sheets.findFragmentByTag("LoyaltyRewardDetailsClaimedDigitalDialog");
        assertTrue(claimed instanceof LoyaltyRewardDetailsDialog);
        // The claimed sheet is a DialogFragment, so its views live in the dialog's own window
        // rather than in the activity, and the search starts from that window's decor view.
        View sheet = ((DialogFragment) claimed).getDialog().getWindow().getDecorView();
        assertNotNull(find(sheet, "CODE10"));
        // Its copy button has its word.
        assertNotNull(find(sheet, "Copy code"));
    }

    /** A claim the server refuses as out of stock shows the out-of-stock sheet, not a coupon. */
    @Test
    public void outOfStockClaimShowsTheOutOfStockSheet() throws Exception {
        FragmentManager sheets = redeem("OUT_OF_STOCK");
        assertTrue(sheets.findFragmentByTag("OutOfStockErrorDialog") instanceof LoyaltyRewardOutOfStockDialogFragment);
        assertNull(sheets.findFragmentByTag("LoyaltyRewardDetailsClaimedDigitalDialog"));
    }

    /** A claim status this version does not know is not shown as a claimed reward. */
    @Test
    public void unknownClaimStatusIsNotShownAsClaimed() throws Exception {
        // PENDING_REVIEW is neither of the statuses the other tests use, and neither claimed
        // sheet, physical or digital, may be added for it.
        FragmentManager sheets = redeem("PENDING_REVIEW");
        assertNull(sheets.findFragmentByTag("LoyaltyRewardDetailsClaimedPhysicalDialog"));
        assertNull(sheets.findFragmentByTag("LoyaltyRewardDetailsClaimedDigitalDialog"));
    }

    /** Serves a member with 400 points and one 100-point coupon, taps it and redeems it; the server answers [status]. */
    private FragmentManager redeem(String status) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The balance of 400 is above the reward's 100-point cost.
        String member = "{\"userId\":\"reward-member\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"pointBalance\":400,\"fulfillmentAddress\":null}";
        String image = "{\"__typename\":\"LoyaltyRewardImage\",\"url\":\"http://127.0.0.1:8080/coupon.png\"}";
        // One reward edge of type DIGITAL with claim null; its tap is expected to open the
        // unclaimed details sheet, and its stock of 10 is above the lowStockThreshold of 2.
        String reward = "{\"node\":{\"__typename\":\"LoyaltyReward\",\"id\":\"r1\",\"publicId\":\"p1\",\"type\":\"DIGITAL\",\"pointCost\":100,"
                + "\"title\":\"Ten off\",\"listImage\":" + image + ",\"detailTitle\":\"Ten off diapers\",\"description\":\"A coupon\","
                + "\"detailImage\":" + image + ",\"termsUrl\":\"http://127.0.0.1:8080/terms\",\"startDate\":\"2020-01-01T00:00:00Z\","
                + "\"endDate\":null,\"stock\":10,\"lowStockThreshold\":2,\"couponExpirationDate\":null,\"partnerUrl\":null},\"claim\":null}";
        // Handlers are registered before start(). LoyaltyInfo and LoyaltyStatus answer with the
        // same member object, and the rewards page reports hasNextPage false with one edge.
        server.handle("LoyaltyInfo", v -> JsonParser.parseString("{\"loyaltyInfo\":" + member + "}"))
                .handle("LoyaltyStatus", v -> JsonParser.parseString("{\"loyaltyStatus\":" + member + "}"))
                .handle("LoyaltyRewardsPage", v -> JsonParser.parseString("{\"loyaltyRewards\":{\"rewards\":{\"pageInfo\":"
                        + "{\"endCursor\":null,\"hasNextPage\":false},\"edges\":[" + reward + "]}}}"))
                .handle("ClaimLoyaltyReward", v -> JsonParser.parseString("{\"claimLoyaltyReward\":{\"couponCode\":"
                        + ("SUCCESS".equals(status) ? "\"CODE10\"" : "null") + ",\"status\":\"" + status + "\"}}"))
                .start(app.getString(R.string.base_endpoint));
        // Stores the signed-in member under the same userId the server's member object carries.
        SignedInUser.storeExpecting("reward-member", 120);

        LoyaltyLandingActivity a = Robolectric.buildActivity(LoyaltyLandingActivity.class,
                LoyaltyLandingActivity.createIntent(app, LoyaltyTab.Rewards)).setup().get();
        LoyaltyRewardsFragment rewards = null;
        View row = null;
        // Polls up to 300 times with 50 ms sleeps, about 15 s, because the rewards fragment and
        // its list appear only after the looper runs and the server's page arrives.
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Keeps the last LoyaltyRewardsFragment found among the activity's fragments; it stays
            // null until that fragment has been added.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LoyaltyRewardsFragment) rewards = (LoyaltyRewardsFragment) f;
            if (rewards != null && rewards.getView() != null) {
                View list = rewards.requireView();
                // Measured and laid out at 1080×3000 on each pass, so bound rows exist as child
                // views that find() can search.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                // The title view may not be clickable itself, so the walk climbs from it through
                // its parents and takes the first one with a click listener as the row; it ends at
                // a parent that is not a View, such as the view root.
                for (View v = find(list, "Ten off"); v != null && row == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) row = v;
                }
            }
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("the reward is listed", row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The details sheet and the sheets that follow it are looked up in the rewards fragment's
        // child manager, not the activity's.
        FragmentManager sheets = rewards.getChildFragmentManager();
        DialogFragment details = (DialogFragment) sheets.findFragmentByTag("LoyaltyRewardDetailsUnclaimedDialog");
        View redeem = details.getDialog().findViewById(R.id.claimButton);
        // The redeem label is the format string filled with 100, which ties the button text to the
        // served pointCost.
        assertEquals(app.getString(R.string.loyalty_program__reward_details__unclaimed__label__redeem, 100), ((TextView) redeem).getText().toString());
        redeem.performClick();
        // Waits, for up to 300 passes of 20 ms, until the unclaimed sheet is being removed or has
        // no dialog; the extra idle afterwards runs transactions posted on the way, so the caller
        // sees the sheet added next.
        for (int i = 0; i < 300 && !details.isRemoving() && details.getDialog() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return sheets;
    }

    /**
     * Depth-first search returning the first view whose whole text equals text, or null; the tests
     * use it both to find the reward's title and to check the words on a sheet.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
