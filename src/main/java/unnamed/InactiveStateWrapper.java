package unnamed;

/**
 * Holds a fixed state and reports inactive whatever that state is.
 */
public final class InactiveStateWrapper implements StateProvider {
    public final ViewState state;

    public InactiveStateWrapper(ViewState viewState) {
        this.state = viewState;
    }

    @Override
    public final ViewState getState() {
        return this.state;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
