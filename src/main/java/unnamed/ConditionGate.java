/*
 * One-way gate that threads wait on. The three block methods wait on this object's monitor until
 * open() sets the flag and wakes every waiter with notifyAll. Each method is synchronized on the
 * instance, and no method here resets the flag.
 */
package unnamed;

import android.os.SystemClock;

public final class ConditionGate {
    public final androidx.media3.common.util.Clock clock;
    public boolean open;
    public ConditionGate() { this(androidx.media3.common.util.Clock.DEFAULT); }

    public final synchronized void block() throws InterruptedException {
        // The flag is re-checked after each wakeup, so a spurious wakeup does not return early.
        while (!open) {
            this.clock.getClass();
            wait();
        }
    }

    /**
     * Waits through interrupts, then restores the interrupt status once the gate is open.
     */
    public final synchronized void blockUninterruptibly() { boolean interrupted = false;
        while (!open) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean blockWithTimeout(long timeoutMs) {
        // A zero or negative timeout reports the current state without waiting.
        if (timeoutMs <= 0) {
            return this.open;
        } else {
            this.clock.getClass();
            long now = SystemClock.elapsedRealtime();
            long deadline = now + timeoutMs;
            // On overflow the deadline is unreachable, so wait without a limit.
            if (deadline < now) {
                blockUninterruptibly();
            } else {
                boolean interrupted = false;
                // Example: timeoutMs 500 at now 1000 gives a deadline of 1500. Each wait uses only
                // the time left, and an early wakeup waits again for the rest.
                while (!this.open && now < deadline) {
                    try {
                        this.clock.getClass();
                        wait(deadline - now);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                    now = SystemClock.elapsedRealtime();
                    this.clock.getClass();
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return this.open;
        }
    }

    /**
     * Returns true only for the call that opens the gate.
     */
    public final synchronized boolean open() {
        if (this.open) {
            return false;
        } else {
            this.open = true;
            notifyAll();
            return true;
        }
    }

    public ConditionGate(androidx.media3.common.util.Clock clock) {
        this.clock = clock;
    }
}
