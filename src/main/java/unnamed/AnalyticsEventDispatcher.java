/*
 * Wraps one of six static DefaultAnalyticsCollector callbacks as a Callback4, so an analytics
 * event can be delivered to a listener later. The constructor captures an event time and an int.
 * eventType chooses which callback invoke forwards them to, along with the listener passed to
 * invoke.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements Callback4 {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    /**
     * The argument order differs from the field order: the second argument becomes windowIndex and
     * the third becomes eventType.
     */
    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, int i, int i2) {
        this.eventType = i2;
        this.eventTime = eventTime;
        this.windowIndex = i;
    }

    @Override
    public final void invoke(Object obj) {
        // invoke casts obj to AnalyticsListener, so any other object throws ClassCastException
        // before a callback runs.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.F(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.L(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.s(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.d(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.U(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
            // Any eventType outside 0 to 4, negatives included, is routed to s0.
            default:
                DefaultAnalyticsCollector.s0(this.eventTime, this.windowIndex, (AnalyticsListener) obj);
                return;
        }
    }
}
