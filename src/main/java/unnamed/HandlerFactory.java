package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory extends androidx.media3.common.util.SystemClock {
    /**
     * Callbacks run on the given looper's thread.
     */
    @Override
    public androidx.media3.common.util.HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        // media3's own system clock builds the pooled-message handler wrapper (HandlerMessageFactory
        // was a copy of its SystemHandlerWrapper).
        return super.createHandler(looper, callback);
    }
}
