package androidx.media3.exoplayer.source.preload;

import unnamed.Consumer2;
import unnamed.LullabyTrack;

/**
 * A concrete {@link Consumer2} implementation that handles
 * precache events by delegating to the appropriate static methods
 * in {@link PreCacheHelper.DownloadCallback}.
 */
public final class d implements Consumer2 {

    // Selects the callback: 0 calls DownloadCallback.a, any other value calls DownloadCallback.e.
    public final int a;
    public final PreCacheHelper.DownloadCallback b;
    /**
     * This is typed as Object so one class serves both events. Its runtime type must agree with a.
     */
    public final Object c;

    /**
     * Constructor.
     *
     * @param downloadCallback The callback the event is dispatched through.
     * @param eventData The data associated with the event, which is a
     * {@link PreCacheHelper.Task} or a {@link LullabyTrack}.
     * @param eventType The type of event this consumer will handle.
     */
    public d(PreCacheHelper.DownloadCallback downloadCallback, Object eventData, int eventType) {
        this.a = eventType;
        this.b = downloadCallback;
        this.c = eventData;
    }

    /**
     * Accepts a listener and performs an action based on the event type.
     *
     * @param listener The listener to notify.
     */
    @Override
    public final void accept(Object listener) {
        // With 0, c must be a LullabyTrack. With any other value, c must be a PreCacheHelper.Task.
        // A mismatch throws ClassCastException here, not in the constructor.
        switch (this.a) {
            case 0:
                PreCacheHelper.DownloadCallback.a(this.b, (LullabyTrack) this.c, (PreCacheHelper.Listener) listener);
                break;
            default:
                PreCacheHelper.DownloadCallback.e(this.b, (PreCacheHelper.Task) this.c, (PreCacheHelper.Listener) listener);
                break;
        }
    }
}
