/*
 * Single-method callback that receives an AdClickEvent through handle.
 */
package unnamed;

public interface EventHandler2 extends BaseMarker {
   void handle(AdClickEvent event);
}
