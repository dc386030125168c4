/*
 * Extends ru2 with a single setPositionUs method taking a long.
 */
package unnamed;

public interface PositionSettable extends ru2 {
    void setPositionUs(long positionUs);
}
