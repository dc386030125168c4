/*
 * Gives every PanelListener callback an empty body, so a subclass overrides only the panel events
 * it needs and ignores the rest.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class NoOpListener
implements PanelListener {
    @Override
    public void showPanel(Transition transition) {
    }

    @Override
    public void clearPanel() {
    }

    @Override
    public void hidePanel(Transition transition) {
    }

    @Override
    public void resetPanel() {
    }

    @Override
    public void updatePanel(Transition transition) {
    }
}
