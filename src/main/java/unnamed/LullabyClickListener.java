/*
 * Handles clicks for two behaviours chosen by action: 0 toggles the player's repeat mode, and any
 * other value advances the service's timer to its next duration.
 */
package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity;
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService;

public final class LullabyClickListener implements View.OnClickListener {
    public final int action;
    public final LullabyActivity activity;

    public LullabyClickListener(LullabyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        var action = this.action;
        var activity = this.activity;
        switch (action) {
            case 0:
                int mode = LullabyActivity.DEFAULT_MODE;
                androidx.media3.common.Player player = activity.currentController();
                if (player != null) {
                    // Repeat mode 2 (REPEAT_MODE_ALL) becomes 1 (REPEAT_MODE_ONE), and any other
                    // mode, including 0 (off), becomes 2, so repeated clicks alternate between all
                    // and one.
                    player.setRepeatMode(player.getRepeatMode() == 2 ? 1 : 2);
                }
                return;
            default:
                // With no service binder the click does nothing; otherwise the duration after the
                // current one is stored through setTimerDuration.
                ServiceBinder binder = activity.getServiceBinder();
                if (binder != null) {
                    LullabyPlayerService service = binder.getService();
                    DurationMinutes next = service.timerDuration.next();
                    next.getClass();
                    service.setTimerDuration(next);
                }
                return;
        }
    }
}
