/*
 * Extends BaseMarker with a single no-argument reset() operation.
 */
package unnamed;

public interface Resettable extends BaseMarker {

    void reset();
}
