package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import unnamed.HomeFeedAdapter;
import unnamed.HomeFeedFragment;

/** B1: the Home tab's feed, as the main screen opens it for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedFragmentTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /**
     * An expecting member opens the app: the Home tab's list is the feed, built from the home view model's state
     * (its first row is the feed's top anchor, which every state starts with).
     */
    @Test
    public void homeTabListsTheViewModelsFeed() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomeFeedFragment fragment = (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        assertTrue(recycler.getAdapter() instanceof HomeFeedAdapter);
        for (int i = 0; i < 100 && recycler.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(recycler.getChildCount() > 0);
        assertEquals(R.layout.view_holder_home_feed_top_anchor, recycler.getAdapter().getItemViewType(0));
    }
}
