package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AdsAwareAdapter;
import unnamed.BaseAdLoader;
import unnamed.HomeFeedFragment;

/** H4: the home feed's native ad slot asks the ad library for its ad (the app's ad unit); the no fill leaves the slot empty. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedAdSlotsTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void nativeAdSlotAsksForItsAdAndStaysEmptyOnNoFill() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        AdsAwareAdapter adapter = (AdsAwareAdapter) recycler.getAdapter();
        int row = -1;
        for (int i = 0; i < 200 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            for (int p = 0; row < 0 && p < adapter.getItemCount(); p++) {
                if (adapter.getItemViewType(p) == R.layout.view_holder_home_feed_native_ad) row = p;
            }
        }
        assertTrue("a native ad row", row >= 0);
        recycler.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.getAdsByRequest().values().stream().anyMatch(v -> v instanceof BaseAdLoader));
        // Each request names the app's ad unit.
        assertTrue(adapter.getAdsByRequest().keySet().stream().allMatch(r -> activity.getString(R.string.ad_unit_id).equals(r.getAdUnitId())));
        assertEquals(0, ((ViewGroup) recycler.findViewHolderForAdapterPosition(row).itemView).getChildCount());
    }
}
