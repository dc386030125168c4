/*
 * Panel listener that reacts only to hidePanel, by running the stored action on every call; show,
 * clear, reset and update do nothing.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunnableActionObserver implements PanelListener
{
    public final Runnable action;

    public RunnableActionObserver(final Runnable action) {
        super();
        this.action = action;
    }

    @Override
    public final void showPanel(final Transition transition) {
    }

    @Override
    public final void clearPanel() {
    }

    @Override
    public final void hidePanel(final Transition transition) {
        this.action.run();
    }

    @Override
    public final void resetPanel() {
    }

    @Override
    public final void updatePanel(final Transition transition) {
    }
}
