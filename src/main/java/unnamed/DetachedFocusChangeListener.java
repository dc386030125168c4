package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * FocusChangeListener's kinds that no built file makes, kept apart, unchanged, so that they may stay
 * out of the build: 0 and 1 are Material's text-field end-icon internals (the dropdown field's focus
 * and the clear-text icon, built only by the ClearTextEndIconDelegate copy), 3 an item action
 * handler that no file declares. FocusChangeListener keeps kind 2 and the symptom note's kind 4.
 */
public final class DetachedFocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public DetachedFocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.target;
                if (hasFocus) {
                    // Posted, so the runnable runs later on the view's thread rather than inside
                    // the focus callback.
                    autoCompleteTextView.post(new EndIconTaskRunnable(autoCompleteTextView, 1));
                }
                return;
            }
            case 1: {
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.target;
                clearTextEndIconDelegate.animateIconVisibility(clearTextEndIconDelegate.shouldShowEndIcon());
                return;
            }
            case 3: {
                ItemActionHandler itemActionHandler = (ItemActionHandler) this.target;
                itemActionHandler.focused = hasFocus;
                itemActionHandler.updateState();
                // Losing focus also hides and collapses the handler, after its state has been
                // updated.
                if (!hasFocus) {
                    itemActionHandler.setVisible(false);
                    itemActionHandler.expanded = false;
                    return;
                }
                return;
            }
            default:
                throw new IllegalStateException("DetachedFocusChangeListener: no kind " + this.kind);
        }
    }
}
