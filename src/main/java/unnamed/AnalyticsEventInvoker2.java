/*
 * Holds an analytics event's time, data and decoder reuse evaluation, then hands them to an
 * AnalyticsListener when Callback4's invoke is called.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements Callback4 {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final BoxContent eventData;
    public final DecoderReuseEvaluation reuseEvaluation;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, BoxContent eventData, DecoderReuseEvaluation reuseEvaluation, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.eventData = eventData;
        this.reuseEvaluation = reuseEvaluation;
    }

    @Override
    public final void invoke(Object listener) {
        // An eventType of 0 goes to one DefaultAnalyticsCollector static handler, and any other
        // value goes to the other. Both get the same three captured values, and a listener that is
        // not an AnalyticsListener throws ClassCastException.
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.W(eventTime, eventData, reuseEvaluation, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.x(eventTime, eventData, reuseEvaluation, (AnalyticsListener) listener);
                break;
        }
    }
}
