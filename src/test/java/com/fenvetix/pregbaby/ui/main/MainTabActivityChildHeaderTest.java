/*
 * For an expecting member, taps the Tools, Discover, Calendar and Birthclub tabs in turn and reads
 * the childName header each shows. The shared helper headerOf clicks a tab, drains the main looper
 * and polls until a non-empty header appears. Expected texts come from string resources: Calendar
 * shows its own title and the others show the pregnancy name. Finally a tap on the header must
 * leave a dialog showing.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The child header (ChildHeaderFragment) on the Community, Discover, Tools and Calendar tabs, as on Home. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityChildHeaderTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /**
     * The result of idleUntil is ignored here; if no header appears, the assertNotNull below
     * fails, and its message is the tab's entry name, such as "menu_tools".
     */
    private static String headerOf(MainTabActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestWork.idleUntil(() -> {
            TextView name = activity.findViewById(R.id.childName);
            return name != null && name.getText().length() > 0;
        });
        TextView name = activity.findViewById(R.id.childName);
        assertNotNull(activity.getResources().getResourceEntryName(tab), name);
        return name.getText().toString();
    }

    /** An expecting member's tabs name the pregnancy (the calendar its own title); a tap on it opens the child switcher. */
    @Test
    public void eachTabShowsTheChildHeaderAndItsSwitcher() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Expected texts are read from resources rather than written out, so the checks follow the
        // app's strings for the current configuration.
        String pregnancy = activity.getString(R.string.my_pregnancy);
        assertEquals(pregnancy, headerOf(activity, R.id.menu_tools));
        assertEquals(pregnancy, headerOf(activity, R.id.menu_discover));
        assertEquals(activity.getString(R.string.my_calendar), headerOf(activity, R.id.menu_calendar));
        assertEquals(pregnancy, headerOf(activity, R.id.menu_birthclub));

        // Taps the childName view the activity finds after the last tab visited, Birthclub.
        activity.findViewById(R.id.childName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives the most recently shown dialog, or null if none was shown, so both
        // cases are checked in one assertion.
        Dialog switcher = ShadowDialog.getLatestDialog();
        assertTrue(switcher != null && switcher.isShowing());
    }
}
