package unnamed;

/**
 * A mutable flag that a view or a screen keeps across calls (R8 merged the uses into one Ref-like
 * holder): the tracked view's last visibility (ViewVisibilityTracker), whether a one-shot snackbar
 * was already acted on (ClickDispatcher 12/13), and the market flag a screen's state scan starts
 * from (AppViewModel4).
 */
public final class FlagHolder {
    public boolean visible;
    public boolean wasShown;

    public FlagHolder() {
    }

    public FlagHolder(boolean visible) {
        this.visible = visible;
    }
}
