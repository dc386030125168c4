package unnamed;

/**
 * Marker for content types; ContentMarker extends it and adds no members.
 */
public interface MarkerBase {
}
