/*
 * Schedules a delayed FullscreenController task 2000 ms after onStart, but only while enabled is
 * set and suppressed is not. The task is cancelled on onStop, on onResult and when a request
 * disables the feature. The started, enabled and suppressed flags gate scheduling together, and
 * each cancel clears every pending callback and message on the shared handler.
 */
package unnamed;

import android.os.Handler;

public final class DelayedRefreshHandler implements ResultListener2,
   AdEventListener,
   PlayerEventListener,
   ItemEventHandler {
   public Handler handler;
   public boolean enabled;
   public boolean suppressed;
   public StoreHelper primaryStore;
   public StoreHelper secondaryStore;
   public FullscreenController pendingTask;
   public boolean started;

   @Override
   public final void onResult(JsonRequestHolder result) {
      // Lifts suppression but does not reschedule; a later onStart or a re-enable posts the task
      // again.
      this.handler.removeCallbacksAndMessages(null);
      this.suppressed = false;
   }

   @Override
   public final void onStop(AdPauseEvent event) {
      this.started = false;
      this.handler.removeCallbacksAndMessages(null);
   }

   // Schedules a delayed refresh when started while enabled.
   @Override
   public final void onStart(AdPlayEvent event) {
      this.started = true;
      if (this.enabled && !this.suppressed) {
         this.handler.postDelayed(new FullscreenController(this, 16), 2000L);
      }

   }

   @Override
   public final void handle(FlaggedRequest request) {
      Handler handler = this.handler;
      boolean enabled = request.enabled;
      // Only a change of the flag acts. Disabling cancels everything, and enabling schedules only
      // if already started and not suppressed; a repeated value is just stored.
      if (enabled != this.enabled) {
         if (!enabled) {
            handler.removeCallbacksAndMessages(null);
         } else if (this.started && !this.suppressed) {
            handler.postDelayed(new FullscreenController(this, 16), 2000L);
         }
      }

      this.enabled = enabled;
   }
}
