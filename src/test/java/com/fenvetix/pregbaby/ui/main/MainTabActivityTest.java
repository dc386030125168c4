/*
 * Signs in an expecting member, starts the app and opens the main tab screen in Robolectric. It
 * then checks that the Home feed fragment fills the container and that the header shows the
 * pregnancy label. The member is stored and the app started before the activity is built, and the
 * @After step calls SignedInUser.endProcess so the next test begins from a fresh setup.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.HomeFeedFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }


    /** An expecting member opens the app's main screen: the Home tab is on screen and its header names the pregnancy. */
    @Test
    public void homeTabShowsTheExpectingMembersPregnancy() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TextView childName = null;
        // Polls up to 50 times until the header has text; each round advances the main looper by
        // 100 ms and sleeps 20 ms, which is about five seconds of looper time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            childName = activity.findViewById(R.id.childName);
            if (childName != null && childName.getText().length() > 0) break;
            Thread.sleep(20);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFeedFragment);
        assertEquals(activity.getString(R.string.my_pregnancy), childName.getText().toString());
    }
}
