/*
 * Holds one analytics event's time, session id, and start and end times, so the same values can
 * later be handed to each listener passed to invoke. The kind picks which of two static
 * DefaultAnalyticsCollector helpers receives them: 0 selects one, and every other value the other.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements Callback4 {
   public final int kind;
   public final long endTimeMs;
   public final AnalyticsListener.EventTime eventTime;
   public final String sessionId;
   public final long startTimeMs;

   public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, String sessionId, long startTimeMs, long endTimeMs, int kind) {
      this.kind = kind;
      this.eventTime = eventTime;
      this.sessionId = sessionId;
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
   }

   @Override
   public final void invoke(Object listener) {
      // The listener must be an AnalyticsListener, or the cast throws ClassCastException.
      switch(this.kind) {
         case 0:
            long end = this.endTimeMs;
            DefaultAnalyticsCollector.f(this.eventTime, this.sessionId, this.startTimeMs, end, (AnalyticsListener)listener);
            break;
         default:
            long endTime = this.endTimeMs;
            DefaultAnalyticsCollector.z(this.eventTime, this.sessionId, this.startTimeMs, endTime, (AnalyticsListener)listener);
      }

   }
}
