/*
 * Runnable that works on a CounterHolder's shared count field and calls its onZero with the stored
 * value when the count is zero.
 */
package unnamed;

// Runs the owner's zero callback; mode 0 only checks the counter, any other mode decrements it first.
public final class CounterTask implements Runnable {

    public final CounterHolder owner;
    public final Object        value;

    public final int mode;

    public CounterTask(CounterHolder owner, Object value, int mode) {
        this.mode  = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object value = this.value;
        CounterHolder owner = this.owner;

        switch (mode) {
            case 0:

                // Checking alone does not change the count, so repeated runs can call onZero
                // again.
                if (owner.count == 0) {
                    owner.onZero(value);
                }

                return;

            default:

                // Pre-decrement: a count of 1 becomes 0 and fires onZero, but a count already at 0
                // becomes -1 and does not fire.
                if (--owner.count == 0) {
                    owner.onZero(value);
                }
        }
    }
}
