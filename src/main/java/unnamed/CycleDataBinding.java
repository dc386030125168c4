/*
 * Binds the cycle-data layout. bind looks up four required children of a LinearLayout root in
 * turn. It checks the two text input layouts only for presence and keeps the cycle-length and
 * last-period-start auto-complete fields together with the root. The first lookup that returns
 * null stops the chain, and that view's resource name is passed to
 * PlayerListenerAdapter.throwNullPointer.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;

public final class CycleDataBinding implements ViewBinding {
    public final LinearLayout root;

    public final AutoCompleteTextView cycleLengthInput;

    public final AutoCompleteTextView lastPeriodStartInput;

    public CycleDataBinding(LinearLayout root, AutoCompleteTextView cycleLengthInput, AutoCompleteTextView lastPeriodStartInput) {
        this.root = root;
        this.cycleLengthInput = cycleLengthInput;
        this.lastPeriodStartInput = lastPeriodStartInput;
    }

    /**
     * Each step reassigns id before its lookup, so when a lookup fails id still names that view.
     * The order is cycleLength, its auto-complete field, lastPeriodStart, then its field, and only
     * the first missing one is reported.
     */
    public static CycleDataBinding bind(View view) {
        int id = R.id.cycleLength;
        TextInputLayoutWithErrorBackground tiCycleLength = (TextInputLayoutWithErrorBackground)
                ViewBindings.findChildViewById(view, id);
        if (tiCycleLength != null) {
            id = R.id.cycleLengthAutoCompleteView;
            AutoCompleteTextView etCycleLength = (AutoCompleteTextView)
                    ViewBindings.findChildViewById(view, id);
            if (etCycleLength != null) {
                id = R.id.lastPeriodStart;
                TextInputLayoutWithErrorBackground tiLastPeriodStart = (TextInputLayoutWithErrorBackground)
                        ViewBindings.findChildViewById(view, id);
                if (tiLastPeriodStart != null) {
                    id = R.id.lastPeriodStartAutoCompleteView;
                    AutoCompleteTextView etLastPeriodStart = (AutoCompleteTextView)
                            ViewBindings.findChildViewById(view, id);
                    if (etLastPeriodStart != null) {
                        // The root must itself be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new CycleDataBinding((LinearLayout) view, etCycleLength, etLastPeriodStart);
                    }
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
