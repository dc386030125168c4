package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory implements HandlerCreator {
    /**
     * Callbacks run on the given looper's thread.
     */
    public final HandlerMessageFactory createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerMessageFactory(new Handler(looper, callback));
    }
}
