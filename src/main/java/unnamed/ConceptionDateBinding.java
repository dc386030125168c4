/*
 * View binding for a LinearLayout that holds a conception-date text input layout with an
 * autocomplete field inside it; bind checks that both children exist and wraps the root together
 * with the field.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConceptionDateBinding implements ViewBinding {
    public final AutoCompleteTextView conceptionDateView;
    public final LinearLayout root;

    public ConceptionDateBinding(LinearLayout linearLayout, AutoCompleteTextView autoCompleteTextView) {
        this.root = linearLayout;
        this.conceptionDateView = autoCompleteTextView;
    }

    @Override // unnamed.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    /**
     * Looks up the text input layout first and then the autocomplete view; i always holds the last
     * ID looked up, so the failure message names the view that was missing.
     */
    public static ConceptionDateBinding bind(View view) {
        int i = R.id.conceptionDate;
        if (((TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, R.id.conceptionDate)) != null) {
            i = R.id.conceptionDateAutoCompleteView;
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.conceptionDateAutoCompleteView);
            if (autoCompleteTextView != null) {
                // The root is cast to LinearLayout, so the view passed in must be one.
                return new ConceptionDateBinding((LinearLayout) view, autoCompleteTextView);
            }
        }
        // Errors.fail gets the resource name of the missing ID; null is returned only if that call
        // comes back normally.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
