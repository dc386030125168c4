/*
 * Contract for something that can be invalidated, started and stopped.
 */
package unnamed;

public interface Refreshable {
    void invalidate();

    void start();

    void stop();
}
