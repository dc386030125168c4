/*
 * Callbacks for showing, hiding, updating, clearing and resetting a panel, most of them taking a
 * Transition. The two callback-named defaults simply forward to showPanel and hidePanel.
 */
package unnamed;

import androidx.transition.Transition;

public interface PanelListener {

    void showPanel(Transition transition);

    void clearPanel();

    void hidePanel(Transition transition);

    void resetPanel();

    void updatePanel(Transition transition);

    default void showPanelWithCallback(Transition transition) {
        showPanel(transition);
    }

    default void hidePanelWithCallback(Transition transition) {
        hidePanel(transition);
    }
}
