/*
 * Performs the atomic field operations an AbstractFuture2 needs, using five
 * AtomicReferenceFieldUpdaters. They cover a Waiter's thread and next fields and the future's
 * waiters, listeners and value fields. The three check methods are compare-and-set with a retry
 * loop, while the two change methods use lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper
        extends GuavaAtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    @Override
    public final boolean checkPair(AbstractFuture2 abstractFuture2, Listener listener, Listener listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Returns true once the swap succeeds. A failed attempt is retried while the field still
        // holds the expected listener, and the method returns false as soon as the field holds
        // anything else, for example a listener another thread already installed.
        do {
            if (!(atomicReferenceFieldUpdater = this.listenersUpdater).compareAndSet(abstractFuture2, listener, listener2)) continue;
            return true;
        } while (atomicReferenceFieldUpdater.get(abstractFuture2) == listener);
        return false;
    }

    @Override
    public final void onThreadChanged(Waiter waiter, Thread thread) {
        // lazySet makes an ordered write that other threads may see later, which is cheaper than a
        // volatile set.
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final void onPairChanged(Waiter waiter, Waiter waiter2) {
        this.nextUpdater.lazySet(waiter, waiter2);
    }

    @Override
    public final boolean checkPairEqualityWith(AbstractFuture2 abstractFuture2, Object object, Object object2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            // Uses the same retry rule as checkPair, applied to the future's value field.
            if (!(atomicReferenceFieldUpdater = this.valueUpdater).compareAndSet(abstractFuture2, object, object2)) continue;
            return true;
        } while (atomicReferenceFieldUpdater.get(abstractFuture2) == object);
        return false;
    }

    @Override
    public final boolean checkPairEquality(AbstractFuture2 abstractFuture2, Waiter waiter, Waiter waiter2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            if (!(atomicReferenceFieldUpdater = this.waitersUpdater).compareAndSet(abstractFuture2, waiter, waiter2)) continue;
            return true;
        } while (atomicReferenceFieldUpdater.get(abstractFuture2) == waiter);
        return false;
    }

    /**
     * The argument order must match the fields: thread, next, waiters, listeners, value. Swapping
     * two of them would make each operation touch the wrong field.
     */
    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }
}
