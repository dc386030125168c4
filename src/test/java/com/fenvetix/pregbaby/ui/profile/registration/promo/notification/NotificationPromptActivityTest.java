package com.fenvetix.pregbaby.ui.profile.registration.promo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.work.WorkManager;

import com.fenvetix.pregbaby.ui.loyalty.optin.LoyaltyOptInActivity;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ConsentValues;
import unnamed.ControlAbTestVariant;
import unnamed.OptInFlowArgs;
import unnamed.Pregnancy;
import unnamed.ReminderPhase;
import unnamed.TtcRegistrationMode;

/**
 * After sign-up the prompt asks for POST_NOTIFICATIONS; once answered or skipped, the next promotion opens, and its button
 * leads an en-US pregnancy sign-up through the loyalty opt-in and any other to the main tabs; back on it ends on the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptActivityTest {

    @Test
    public void continueAsksForThePermissionThenOpensTheNextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        // As SignupActivity sends it when the permission is not yet granted.
        Intent intent = new Intent(app, NotificationPromptActivity.class).putExtra("EXTRA.registration_mode",
                new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + 90L * 86_400_000L));
        NotificationPromptActivity activity = Robolectric.buildActivity(NotificationPromptActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.continueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The next prompt is due in 7 days.
        assertEquals(ReminderPhase.After7Days, ((ConsentValues) activity.getPrefs()).pushSoftAskDialogState.get(null));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The grant resets the soft ask and registers the device for push.
        assertEquals(ReminderPhase.None, ((ConsentValues) activity.getPrefs()).pushSoftAskDialogState.get(null));
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("PushNotificationsRegisterApp.Worker").get().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WidgetPromotionActivity.class.getName(), next.getComponent().getClassName());

        // The widget promotion's button opens the loyalty opt-in for an en-US pregnancy sign-up, with the sign-up's mode.
        WidgetPromotionActivity promotion = Robolectric.buildActivity(WidgetPromotionActivity.class, next).setup().get();
        promotion.findViewById(R.id.okButton).performClick();
        Intent optIn = shadowOf(promotion).getNextStartedActivity();
        assertEquals(LoyaltyOptInActivity.class.getName(), optIn.getComponent().getClassName());
        assertEquals(new OptInFlowArgs(next.getParcelableExtra("EXTRA.registration_mode")), optIn.getParcelableExtra("EXTRA.opt_in_flow"));

        // Its "maybe later" ends sign-up on the main tabs, in a fresh task (not back on the welcome screen).
        LoyaltyOptInActivity loyalty = Robolectric.buildActivity(LoyaltyOptInActivity.class, optIn).setup().get();
        loyalty.findViewById(R.id.skipButton).performClick();
        Intent main = shadowOf(loyalty).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(loyalty.isFinishing());
    }

    @Test
    public void widgetPromotionEndsATryingToConceiveSignUpOnTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WidgetPromotionActivity.class).putExtra("EXTRA.registration_mode",
                new TtcRegistrationMode(new ControlAbTestVariant("control", "control")));
        WidgetPromotionActivity promotion = Robolectric.buildActivity(WidgetPromotionActivity.class, intent).setup().get();
        promotion.findViewById(R.id.okButton).performClick();
        Intent main = shadowOf(promotion).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(promotion.isFinishing());
    }

    @Test
    public void skipGoesOnAndBackOnThePromotionEndsOnTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NotificationPromptActivity.class).putExtra("EXTRA.registration_mode",
                new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + 90L * 86_400_000L))
                .putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink", "inbox-link"); // a link opened before sign-up
        NotificationPromptActivity activity = Robolectric.buildActivity(NotificationPromptActivity.class, intent).setup().get();

        activity.findViewById(R.id.skipBtn).performClick();
        assertEquals(ReminderPhase.After7Days, ((ConsentValues) activity.getPrefs()).pushSoftAskDialogState.get(null));
        // Not back to the welcome screen: the promotion follows, with the mode.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("EXTRA.registration_mode"));

        // Back on the promotion ends sign-up on the main tabs too, in a fresh task.
        WidgetPromotionActivity promotion = Robolectric.buildActivity(WidgetPromotionActivity.class, next).setup().get();
        promotion.getOnBackPressedDispatcher().onBackPressed();
        Intent main = shadowOf(promotion).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The link reaches the main tabs, which open it.
        assertEquals("inbox-link", main.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));
    }
}
