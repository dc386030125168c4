/*
 * Delivers a media load event to one analytics listener. invoke casts its argument to
 * AnalyticsListener and passes the stored EventTime and MediaLoadData to
 * DefaultAnalyticsCollector.J when type is 0, and to DefaultAnalyticsCollector.r0 for any other
 * type.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEventConsumer implements Callback4 {

    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventConsumer(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object id) {
        switch (type) {
            case 0:
                    MediaLoadData mediaLoadData = this.mediaLoadData;
                    // An argument that is not an AnalyticsListener throws ClassCastException; the
                    // stored event data is reused on every call, so one consumer can serve several
                    // listeners.
                    AnalyticsListener listener = (AnalyticsListener) id;
                    DefaultAnalyticsCollector.J(eventTime, mediaLoadData, listener);
                break;
            default:
                    mediaLoadData = this.mediaLoadData;
                    listener = (AnalyticsListener) id;
                    DefaultAnalyticsCollector.r0(eventTime, mediaLoadData, listener);
                break;
        }
    }
}
