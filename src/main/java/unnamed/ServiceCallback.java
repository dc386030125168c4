/*
 * Marker interface that adds no members to BaseMarker.
 */
package unnamed;

public interface ServiceCallback extends BaseMarker {
}
