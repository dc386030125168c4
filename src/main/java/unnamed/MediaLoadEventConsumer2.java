/*
 * Carries one media load event's time, load info and media data to the AnalyticsListener passed to
 * invoke. Kind 0 forwards them to DefaultAnalyticsCollector.t, and any other kind forwards them to
 * DefaultAnalyticsCollector.a0. Each call receives the three stored values and then the listener.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEventConsumer2 implements Callback4 {

    public final int kind;
    public final MediaLoadData mediaLoadData;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;

    public MediaLoadEventConsumer2(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.mediaLoadData = mediaLoadData;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
    }

    @Override
    public final void invoke(Object object) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.t(
                    this.eventTime,
                    this.loadEventInfo,
                    this.mediaLoadData,
                    (AnalyticsListener) object
                );
                return;
            default:
                DefaultAnalyticsCollector.a0(
                    this.eventTime,
                    this.loadEventInfo,
                    this.mediaLoadData,
                    (AnalyticsListener) object
                );
                return;
        }
    }
}
