package unnamed;

/**
 * Every callback is empty, so subclasses override only the ones they need.
 */
public abstract class NoOpListener
implements PanelListener {
    @Override
    public void showPanel(PanelTransition transition) {
    }

    @Override
    public void clearPanel() {
    }

    @Override
    public void hidePanel(PanelTransition transition) {
    }

    @Override
    public void resetPanel() {
    }

    @Override
    public void updatePanel(PanelTransition transition) {
    }
}
