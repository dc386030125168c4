/*
 * Robolectric test that opens WelcomeActivity, waits for its WelcomeFragment, moves the due-date
 * controller's calendar one day past maxDate and clicks get started. It then expects no activity
 * to start, the welcome screen not to finish, and the latest popup's bottom text to contain
 * maxDate as DateFormatter formats it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome screen's picker reaches past the latest valid due date: "get started" then shows the error popup instead of registering. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeDueDateErrorTest {

    @Test
    public void dueDatePastTheLatestShowsTheErrorInsteadOfRegistration() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        // The wait's result is asserted so that a screen that never appears fails here, not as a
        // null or a bad cast below.
        assertTrue(TestWork.idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment") instanceof WelcomeFragment));
        WelcomeFragment screen = (WelcomeFragment) welcome.getSupportFragmentManager().findFragmentByTag("TAG.fragment");
        WelcomeDueDateController picker = screen.getBinding();
        // Copying maxDate's time and adding one day gives the first day past the limit; for
        // example a maxDate of 10 March becomes 11 March, and Calendar carries the day across a
        // month or year end.
        picker.calendar.setTimeInMillis(picker.maxDate.getTimeInMillis());
        picker.calendar.add(Calendar.DAY_OF_YEAR, 1);

        screen.requireView().findViewById(R.id.getStarted).performClick();

        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        // The latest popup of the whole application is read, so the error popup must be the last
        // one shown before this check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        String text = ((TextView) popup.getContentView().findViewById(R.id.textBottom)).getText().toString();
        assertTrue(text, text.contains(DateFormatter.formatDate(picker.maxDate)));
    }
}
