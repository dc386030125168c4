/*
 * Carries one media load event so it can be delivered to two listener kinds. accept passes the
 * stored fields to MediaSourceEventListener.EventDispatcher.b, and invoke passes them to
 * DefaultAnalyticsCollector.O.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadEventNotifier implements Consumer, ListenerEvent {
    public final LoadEventInfo loadEventInfo;
    public final boolean wasCanceled;
    public final IOException exception;
    public final MediaLoadData mediaLoadData;
    public final Object target;

    public MediaLoadEventNotifier(Object target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = iOException;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void accept(Object obj) {
        // Here the target must be an EventDispatcher, or the cast throws ClassCastException.
        MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.target, this.loadEventInfo, this.mediaLoadData, this.exception, this.wasCanceled, (MediaSourceEventListener) obj);
    }

    @Override
    public void invoke(Object obj) {
        // Here the target must be an AnalyticsListener.EventTime instead.
        DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) this.target, this.loadEventInfo, this.mediaLoadData, this.exception, this.wasCanceled, (AnalyticsListener) obj);
    }
}
