/*
 * A Slot that also carries a mutable elapsedMillis count.
 */
package unnamed;

public class TimedSlot extends Slot {
    public long elapsedMillis;

    public TimedSlot(final int n) {
        super(n);
    }
}
