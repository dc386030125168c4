/*
 * Callback contract that takes one flagged request per call and returns nothing.
 */
package unnamed;

public interface ItemEventHandler extends BaseMarker {
   void handle(final FlaggedRequest request);
}
