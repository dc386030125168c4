/*
 * Callback interface with one method that receives a ResponseBundle; it also carries the
 * BaseMarker type.
 */
package unnamed;

public interface EventHandler3 extends BaseMarker {
    void handle(ResponseBundle response);
}
