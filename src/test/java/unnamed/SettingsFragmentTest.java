/*
 * Checks the delete account row of the settings list: with the remote flag delete_account_enabled
 * set to true, the row is visible and a tap starts WebViewActivity with the delete account
 * endpoint as EXTRA.url. The flag is set before the activity is built and cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Delete account: the settings list shows the row when the remote config enables it; the row opens the deletion page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void clearRemoteValue() {
        // A null value drops the override, so later tests see the row hidden again.
        FirebaseRemoteConfig.getInstance().setValue("delete_account_enabled", null);
    }

    /**
     * Builds SettingsActivity with a plain intent carrying no EXTRA.action, then idles the main
     * looper so posted fragment work has run before callers look up views.
     */
    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void deleteAccount_enabledRemotely_opensTheDeletionPage() {
        // Enabled remotely (the row is hidden by default).
        FirebaseRemoteConfig.getInstance().setValue("delete_account_enabled", true);
        SettingsActivity activity = open();
        View row = activity.findViewById(R.id.deleteAccount);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // The row's click starts the next activity at once, so its intent is already recorded by
        // the shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.endpoint__delete_account), next.getStringExtra("EXTRA.url"));
    }
}
