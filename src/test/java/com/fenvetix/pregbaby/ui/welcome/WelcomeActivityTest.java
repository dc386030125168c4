/*
 * Checks the welcome screen's routes with Robolectric. From the view of the first fragment, the
 * trying-to-conceive link must start sign-up in its registration mode and the login container must
 * start login. Each of them carries the deeplink extra the activity was started with. A second
 * test drives the welcome date picker on its own and hands a month change to its listener, to
 * check that the day is clamped to the new month's length.
 */
package com.fenvetix.pregbaby.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.Calendar;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity;
import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TtcRegistrationMode;

/** The welcome screen sends a new user to sign-up (with the path chosen) or to log in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void welcomeLeadsToSignupOrLogin() {
        // As the splash opens it for a link opened while signed out: sign-up carries the link on.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink", "inbox-link")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The link and the login container live in the view of the first fragment the activity
        // holds, so the lookups go through that view.
        View screen = welcome.getSupportFragmentManager().getFragments().get(0).requireView();

        screen.findViewById(R.id.tryingToConceiveLink).performClick();
        // getNextStartedActivity pops the oldest recorded start, so the login check below sees
        // only the login intent.
        Intent signup = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        // Only the type of the registration mode is checked, not its fields.
        assertTrue(signup.getParcelableExtra("EXTRA.registration_mode") instanceof TtcRegistrationMode);
        assertEquals("inbox-link", signup.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));

        screen.findViewById(R.id.loginContainer).performClick();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("inbox-link", login.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));
    }

    /** Day 31 picked, then February scrolled to: the day moves to February's last day. */
    @Test
    public void dueDatePickerKeepsTheDayInTheMonthScrolledTo() {
        // A null attribute set, as for a view made in code.
        WelcomeDatePicker picker = new WelcomeDatePicker(RuntimeEnvironment.getApplication(), null);
        picker.setDate(2027, Calendar.JANUARY, 31);
        // NumberPicker.setValue does not notify its listener, so the change is delivered by hand
        // below, from January to February.
        picker.monthPicker.setValue(Calendar.FEBRUARY);
        shadowOf(picker.monthPicker).getOnValueChangeListener().onValueChange(picker.monthPicker, Calendar.JANUARY, Calendar.FEBRUARY);
        // 2027 is not a leap year, so February has 28 days and the picked day 31 is clamped to 28.
        assertEquals(28, picker.dayPicker.getValue());
    }
}
