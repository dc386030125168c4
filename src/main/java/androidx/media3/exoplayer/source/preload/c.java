package androidx.media3.exoplayer.source.preload;

import java.io.IOException;

import unnamed.Consumer2;

/**
 * Concrete implementation of a {@link Consumer2} that passes a download failure to a listener.
 */
public final class c implements Consumer2 {

    // Selects the callback: 0 calls DownloadCallback.c, any other value calls DownloadCallback.f.
    public final int a;
    public final PreCacheHelper.DownloadCallback b;
    /**
     * The same error instance goes to every listener this consumer is applied to.
     */
    public final IOException c;

    /**
     * Constructor.
     *
     * @param downloadCallback The callback the event is dispatched through.
     * @param error The IOException of the failed download.
     * @param eventType The type of event this consumer will handle. It determines which
     *                  callback method will be called on the listeners.
     */
    public c(PreCacheHelper.DownloadCallback downloadCallback, IOException error, int eventType) {
        this.a = eventType;
        this.b = downloadCallback;
        this.c = error;
    }

    /**
     * Accepts a listener and notifies it based on the event type.
     *
     * @param listener The listener to notify.
     */
    @Override
    public final void accept(Object listener) {
        // Any eventType other than 0 reaches f. A new type needs its own case above default. A
        // listener that is not a PreCacheHelper.Listener throws ClassCastException.
        switch (this.a) {
            case 0:
                PreCacheHelper.DownloadCallback.c(this.b, this.c, (PreCacheHelper.Listener) listener);
                break;
            default:
                PreCacheHelper.DownloadCallback.f(this.b, this.c, (PreCacheHelper.Listener) listener);
                break;
        }
    }
}
