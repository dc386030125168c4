package unnamed;

/**
 * Adds no members to BaseMarker. It only gives the marker a narrower type.
 */
public interface SharedListener extends BaseMarker {
}
