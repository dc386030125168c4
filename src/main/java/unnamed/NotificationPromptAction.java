/*
 * Deferred action bound to a NotificationPromptActivity: mode 0 reads the registration mode from
 * the activity's launch intent, and any other mode finishes the prompt step.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationPromptAction implements Function0 {
    public final NotificationPromptActivity activity;
    public final int mode;

    public NotificationPromptAction(NotificationPromptActivity notificationPromptActivity, int mode) {
        this.mode = mode;
        this.activity = notificationPromptActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int flags = NotificationPromptActivity.DEFAULT_FLAGS;
                // Reads the intent when invoke runs, so it sees the activity's current intent.
                return IntentExtras.getSerializable("EXTRA.registration_mode", this.activity.getIntent());
            }
            default: {
                int flags = NotificationPromptActivity.DEFAULT_FLAGS;
                // The prompt result is handled before the flow continues, and the caller gets
                // Unit.
                this.activity.handlePromptResult();
                this.activity.continueFlow();
                return Unit.INSTANCE;
            }
        }
    }
}
