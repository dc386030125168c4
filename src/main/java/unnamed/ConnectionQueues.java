/*
 * Groups four request lists (pending, active, completed, failed) with a session handle. All four
 * lists are final and start empty.
 */
package unnamed;

import java.util.LinkedList;

public final class ConnectionQueues {
    public final LinkedList pendingRequests;
    public final LinkedList activeRequests;
    public final LinkedList completedRequests;
    public final LinkedList failedRequests;
    /**
     * The constructor does not set this, so it starts as null.
     */
    public SessionHandle session;

    public ConnectionQueues(NodeParser nodeParser) {
        LinkedList pendingRequests = new LinkedList();
        this.pendingRequests = pendingRequests;
        LinkedList activeRequests = new LinkedList();
        this.activeRequests = activeRequests;
        LinkedList completedRequests = new LinkedList();
        this.completedRequests = completedRequests;
        LinkedList failedRequests = new LinkedList();
        this.failedRequests = failedRequests;
    }
}
