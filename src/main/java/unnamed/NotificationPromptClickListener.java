/*
 * Click handler for the notification opt-in prompt. kind 0 is the continue button: it logs a
 * tracking event, then either asks for the notification permission or moves to the next screen.
 * Any other kind schedules the prompt to appear again later and then moves on.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.os.Build;
import android.view.View;

import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity;

import java.util.List;

public final class NotificationPromptClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationPromptActivity activity;

    public NotificationPromptClickListener(NotificationPromptActivity notificationPromptActivity, int kind) {
        this.kind = kind;
        this.activity = notificationPromptActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int i2 = NotificationPromptActivity.defaultValue;
                TrackingEvent pushOptInEvent = RegistrationTracking.pushOptInEvent;
                NotificationPromptActivity notificationPromptActivity = this.activity;
                RegistrationMode registrationMode = notificationPromptActivity.getRegistrationMode();
                SnowplowManager tracker = SnowplowManager.INSTANCE;
                List list = kotlin.collections.d.c("button");
                SafeLazy trackingLazy = LazyRegistry.trackingLazy;
                TrackingParam userContext = ParamFactory.buildUserContext(AppRepository.getAppState());
                // Builds the registration request context, passing the screen name as both of its
                // name arguments.
                RequestContextParam requestContext = RegistrationTracking.buildRegistrationRequest(notificationPromptActivity, registrationMode, "push_notification_opt_in", "push_notification_opt_in");
                TrackingEvent clientEvent = RegistrationTracking.pushOptInEvent;
                // Logs the continue tap on the opt-in screen, with the user context, registration
                // request context and opt-in client event attached.
                SnowplowManager.trackEventDefaults(notificationPromptActivity, "", "push_notification_opt_in", "continue", list, kotlin.collections.e.i(new TrackingParam[]{userContext, requestContext, clientEvent}), 4);
                int sdk = Build.VERSION.SDK_INT;
                // The runtime permission is requested only on API 33 and up, where
                // POST_NOTIFICATIONS is a runtime permission, and only when it is not already
                // granted (0 is PERMISSION_GRANTED).
                if (sdk >= 33 && sdk >= 33 && ContextCompat.checkSelfPermission(notificationPromptActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // launchNextScreen is not called on this path.
                    notificationPromptActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    RegistrationMode registrationMode2 = notificationPromptActivity.getRegistrationMode();
                    SafeLazy trackingLazy2 = LazyRegistry.trackingLazy;
                    // Records an impression of the system opt-in dialog, rebuilding the
                    // registration context from a freshly read registration mode.
                    SnowplowManager.trackFormImpression(notificationPromptActivity, "push_system_optin", "bc_android_initial_reg_v2", "", "onboarding", kotlin.collections.e.i(new TrackingParam[]{ParamFactory.buildUserContext(AppRepository.getAppState()), RegistrationTracking.buildRegistrationRequest(notificationPromptActivity, registrationMode2, "push_system_optin", "push_system_optin"), clientEvent}));
                } else {
                    // Below API 33, or when the permission is already granted, the next screen
                    // opens right away.
                    notificationPromptActivity.launchNextScreen();
                }
                return;
            }
            default: {
                int i3 = NotificationPromptActivity.defaultValue;
                NotificationPromptActivity notificationPromptActivity = this.activity;
                // Schedules the next prompt before leaving the screen.
                notificationPromptActivity.scheduleNextPrompt();
                notificationPromptActivity.launchNextScreen();
                return;
            }
        }
    }
}
