package unnamed;

/**
 * The common type of the player's event listeners and of the classes that are named by type
 * (fragments per display mode, events per event type); it declares no members.
 */
public interface BaseMarker {
}
