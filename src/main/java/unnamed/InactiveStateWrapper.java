/*
 * Holds a fixed ConsentFeedData and returns it through StateProvider, always reporting itself as
 * not active.
 */
package unnamed;

public final class InactiveStateWrapper implements StateProvider {
    public final ConsentFeedData state;

    public InactiveStateWrapper(ConsentFeedData viewState) {
        this.state = viewState;
    }

    @Override
    public final ConsentFeedData getState() {
        return this.state;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
