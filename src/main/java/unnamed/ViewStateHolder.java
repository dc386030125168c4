package unnamed;

public interface ViewStateHolder {
    /**
     * Defaults to doing nothing, so implementers need only supply getState.
     */
    default void clear() {
    }

    Flow3 getState();
}
