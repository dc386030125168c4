/*
 * Mutable record of a session for a key and a transport. state comes from the caller while
 * currentState starts at IDLE, and the queue starts empty.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PendingSession {
    public SessionState state;
    public final Object key;
    public final Disposable transport;
    public SessionListener listener;
    public final ArrayDeque pendingQueue;
    public SessionState currentState;
    /**
     * released starts false, and nothing here sets it.
     */
    public boolean released;

    public PendingSession(final Object key, final Disposable transport, final SessionListener listener, final SessionState state) {
        super();
        this.key = key;
        this.transport = transport;
        this.listener = listener;
        this.state = state;
        this.pendingQueue = new ArrayDeque();
        this.currentState = SessionState.IDLE;
    }
}
