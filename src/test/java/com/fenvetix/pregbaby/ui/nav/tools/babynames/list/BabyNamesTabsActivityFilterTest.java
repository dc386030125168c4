/*
 * Checks that the girl-names filter chosen from the options menu is written to the prefs and shown
 * as checked when the list screen opens again. The member is stored with CHILD_ID through
 * SignedInUser before the first screen is built.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.list;

import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.CHILD_ID;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BabyNameFilters;
import unnamed.Gender2;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesTabsActivityFilterTest {

    /** The menu's gender filter is stored: picking Girls' names is what the list screen reads and checks next time. */
    @Test
    public void pickedGenderFilterIsKept() throws Exception {
        TestWork.init();
        // The member is stored before the screen is built.
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        android.app.Application app = RuntimeEnvironment.getApplication();
        BabyNamesTabsActivity a = Robolectric.buildActivity(BabyNamesTabsActivity.class,
                new Intent(app, BabyNamesTabsActivity.class)).setup().get();
        // clickMenuItem returns true only when the screen handles the item.
        assertTrue(shadowOf(a).clickMenuItem(R.id.filter_girl_names));
        // The filter is read from the screen's prefs through BabyNameFilters.genderFilter.
        assertEquals(Gender2.Girl, BabyNameFilters.genderFilter(a.getPrefs()));

        // A second, separate screen reads the stored filter when its options menu is built.
        BabyNamesTabsActivity again = Robolectric.buildActivity(BabyNamesTabsActivity.class,
                new Intent(app, BabyNamesTabsActivity.class)).setup().get();
        // The girl-names item is checked on the second screen, so the filter came from the prefs
        // and not from the first screen's state.
        assertTrue(shadowOf(again).getOptionsMenu().findItem(R.id.filter_girl_names).isChecked());
    }
}
