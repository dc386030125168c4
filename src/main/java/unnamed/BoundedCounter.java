/*
 * Holds a count that starts at zero and a limit, on a LogFactory built with the given capacity and
 * 4.
 */
package unnamed;

public final class BoundedCounter extends LogFactory {
    public int count;

    public int limit;

    public BoundedCounter(int initialCapacity, int limit) {
        super(initialCapacity, 4);
        this.limit = limit;
        this.count = 0;
    }
}
