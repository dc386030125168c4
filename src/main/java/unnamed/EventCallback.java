/*
 * Callback that receives AdTimeEvent values through its single handle method.
 */
package unnamed;

public interface EventCallback extends BaseMarker {
    void handle(AdTimeEvent event);
}
