/*
 * Hands out one side of a ReadWriteLock on each get call: the read lock when lockType is 0 and the
 * write lock for any other value, including negatives.
 */
package unnamed;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

public final class LockSupplier implements Supplier {

    public final int lockType;
    public final ReadWriteLock lock;

    public LockSupplier(ReadWriteLock lock, int lockType) {
        this.lockType = lockType;
        this.lock = lock;
    }

    @Override
    public final Object get() {
        switch (lockType) {
            case 0:
                return lock.readLock();
            default:
                return lock.writeLock();
        }
    }
}
