/*
 * Pairs a ReentrantLock with a mutable hold count that callers maintain.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockCounter {
    public int holdCount;
    public final ReentrantLock lock = new ReentrantLock();
}
