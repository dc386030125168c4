/*
 * Detaches a fixed set of listeners when run. Three come off the first connection in the array:
 * open, error and close. The close and upgrading listeners come off the session. Each listener
 * must be the same instance that was registered for that event.
 */
package unnamed;

public final class SocketSetup implements Runnable {
    public final ConnectionBase[] sockets;
    public final TransportOpenListener openListener;
    public final TransportErrorListener errorListener;
    public final CloseListener closeListener;
    public final SocketSession engine;
    public final CloseListener engineCloseListener;
    public final UpgradeListener upgradeListener;

    public SocketSetup(ConnectionBase[] connectionBaseArr, TransportOpenListener openListener, TransportErrorListener errorListener, CloseListener closeListener, SocketSession socketSession, CloseListener engineCloseListener, UpgradeListener upgradeListener) {
        this.sockets = connectionBaseArr;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.engine = socketSession;
        this.engineCloseListener = engineCloseListener;
        this.upgradeListener = upgradeListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only element 0 of the array is used. An array lets the connection be swapped by code
        // that shares the same array.
        ConnectionBase[] connectionBaseArr = this.sockets;
        connectionBaseArr[0].off("open", this.openListener);
        connectionBaseArr[0].off("error", this.errorListener);
        connectionBaseArr[0].off("close", this.closeListener);
        // The session has its own close listener, separate from the connection's.
        this.engine.off("close", this.engineCloseListener);
        this.engine.off("upgrading", this.upgradeListener);
    }
}
