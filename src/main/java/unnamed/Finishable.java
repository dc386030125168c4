package unnamed;

/**
 * Adds one finish operation to the BaseMarker contract.
 */
public interface Finishable extends BaseMarker {
    void finish();
}
