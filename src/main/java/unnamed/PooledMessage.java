package unnamed;

import android.os.Message;

/**
 * A message of a {@link HandlerMessageFactory}, wrapped so that the wrapper is taken from and given
 * back to the factory's shared pool: the factory fills in {@link #message}; sending it hands the
 * wrapper back.
 */
public final class PooledMessage {

    public Message message;

    /** Sends the message to the handler it was obtained from, then returns this wrapper to the pool. */
    public void sendToTarget() {
        final Message toSend = this.message;
        toSend.sendToTarget();
        recycle();
    }

    /** Clears the message and returns this wrapper to the pool, which keeps at most 50. */
    public void recycle() {
        this.message = null;
        final java.util.ArrayList<PooledMessage> pool = HandlerMessageFactory.messagePool;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }
}
