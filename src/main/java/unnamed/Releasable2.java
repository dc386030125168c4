/*
 * Declares a single release callback that implementers supply.
 */
package unnamed;

public interface Releasable2 {
    void release();
}
