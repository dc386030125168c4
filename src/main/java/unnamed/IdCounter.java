/*
 * Holds one process-wide atomic integer counter, starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
