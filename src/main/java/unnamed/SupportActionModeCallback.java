/*
 * A callback contract for action modes: it is notified when one starts or finishes and is asked to
 * supply an ActionMode2 for a callback when the window starts one.
 */
package unnamed;

public interface SupportActionModeCallback {
    void onSupportActionModeFinished(ActionMode2 actionMode2);

    void onSupportActionModeStarted(ActionMode2 actionMode2);

    ActionMode2 onWindowStartingSupportActionMode(ActionModeCallback actionModeCallback);
}
