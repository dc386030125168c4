/*
 * Single-method callback that receives a PositionedDelegate and is also typed as a BaseMarker.
 */
package unnamed;

public interface ActionListener extends BaseMarker {
    void dispatch(PositionedDelegate positionedDelegate);
}
