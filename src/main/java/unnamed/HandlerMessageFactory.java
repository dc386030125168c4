/*
 * Wraps an Android Handler and hands out its messages inside PooledMessage holders taken from one
 * static pool shared by every instance. Each obtainMessage overload takes a holder from the pool,
 * or makes a new one when the pool is empty, and stores in it a fresh Handler message built from
 * the same arguments. Posting, sending and removal go straight to the Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Implementation of {@link MessageHandler} that creates messages from a
 * recycled pool.
 */
public final class HandlerMessageFactory implements MessageHandler {

    public final Handler handler;

    /**
     * 50 is only the initial capacity, not a limit on the pool's size.
     */
    public static final ArrayList<PooledMessage> messagePool = new ArrayList<>(
            50);

    public HandlerMessageFactory(final Handler handler) {
        super();
        this.handler = handler;
    }

    public static PooledMessage obtainPooledMessage() {
        final ArrayList<PooledMessage> pool = HandlerMessageFactory.messagePool;
        // Access is synchronized on the shared list; taking the last element avoids shifting the
        // rest.
        synchronized (pool) {
            return pool.isEmpty() ? new PooledMessage()
                    : pool.remove(pool.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(final int what) {
        final PooledMessage pooled = obtainPooledMessage();
        // Any message the reused holder held before is overwritten.
        pooled.message = this.handler.obtainMessage(what);
        return pooled;
    }

    public final PooledMessage obtainMessage(final int what, final int arg1,
            final int arg2) {
        final PooledMessage pooled = obtainPooledMessage();
        pooled.message = this.handler.obtainMessage(what, arg1, arg2);
        return pooled;
    }

    public final PooledMessage obtainMessage(final int what, final int arg1,
            final int arg2, final Object obj) {
        final PooledMessage pooled = obtainPooledMessage();
        pooled.message = this.handler.obtainMessage(what, arg1, arg2, obj);
        return pooled;
    }

    public final PooledMessage obtainMessage(final int what,
            final Object obj) {
        final PooledMessage pooled = obtainPooledMessage();
        pooled.message = this.handler.obtainMessage(what, obj);
        return pooled;
    }

    public final boolean post(final Runnable runnable) {
        return this.handler.post(runnable);
    }


    public final void removeMessages(final int what) {
        // A what of 0 is checked against before any message is removed.
        Assertions.checkArgument(what != 0);
        this.handler.removeMessages(what);
    }

    public final boolean sendEmptyMessage(final int what) {
        return this.handler.sendEmptyMessage(what);
    }
}
