/*
 * Tears down a bound service connection in one of two ways chosen by mode. Mode 0 handles a dead
 * binder: it unlinks the death recipient and marks the owner unbound. Any other mode releases one
 * reference to a shared connection under the owner's lock. It unbinds only when no other call
 * still uses the connection.
 */
package unnamed;

public final class ServiceDisconnectTask extends TaskRunnable {
    public final Object owner;

    public final int mode;

    public ServiceDisconnectTask(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                // In mode 0 the owner is a BinderDeathHandler wrapping the TaskOwner; other modes
                // take the TaskOwner directly.
                TaskOwner target = (TaskOwner) ((BinderDeathHandler) owner).owner;
                target.logger.info("unlinkToDeath");
                ((ServiceInterface) target.service).binder.unlinkToDeath(target.deathRecipient, 0);
                target.service = null;
                target.bound = false;
                return;
            default:
                Object lock;
                lock = ((TaskOwner) owner).lock;
                synchronized (lock) {
                    // Example: with 2 active calls the counter drops to 1 and the method returns;
                    // with 1 it drops to 0 and proceeds; with 0 the decrement is skipped, so the
                    // counter never goes negative.
                    if (((TaskOwner) owner).activeCalls.get() > 0 && ((TaskOwner) owner).activeCalls.decrementAndGet() > 0) {
                        ((TaskOwner) owner).logger.info("Leaving the connection open for other ongoing calls.");
                        return;
                    }

                    TaskOwner current = (TaskOwner) owner;
                    if (current.service != null) {
                        current.logger.info("Unbind from service.");
                        TaskOwner unbinding = (TaskOwner) owner;
                        // The fields are cleared only after unbindService, and cleanup runs even
                        // when no service was bound.
                        unbinding.context.unbindService(unbinding.connection);

                        TaskOwner released = (TaskOwner) owner;
                        released.bound = false;
                        released.service = null;
                        released.connection = null;
                    }

                    ((TaskOwner) owner).cleanup();
                }
        }
    }
}
