/*
 * A view binding for the ultrasound layout that holds its root LinearLayout and three
 * AutoCompleteTextViews. bind looks up each input by id under the given view and builds the
 * holder, or throws a NullPointerException naming the id that was not found.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.fenvetix.pregnancytracker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of the due-date calculator's ultrasound method (view_due_date_calculator_method_ultrasound):
 * the scan date, and the pregnancy's weeks and days on that date.
 */
public final class UltrasoundViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final AutoCompleteTextView dateInput;
    public final AutoCompleteTextView weeksInput;
    public final AutoCompleteTextView daysInput;

    public UltrasoundViewHolder(LinearLayout root, AutoCompleteTextView dateInput, AutoCompleteTextView weeksInput, AutoCompleteTextView daysInput) {
        this.root = root;
        this.dateInput = dateInput;
        this.weeksInput = weeksInput;
        this.daysInput = daysInput;
    }

    /** Finds the views in a fixed order; the failure message names the first missing one. */
    public static UltrasoundViewHolder bind(View view) {
        // The id is reassigned before each lookup, so on failure it holds the id that returned
        // null. For example, if the weeks view is missing, the message names
        // ultrasoundWeeksAutoCompleteView.
        int id = R.id.ultrasoundDateAutoCompleteView;
        AutoCompleteTextView dateInput = ViewBindings.findChildViewById(view, id);
        if (dateInput != null) {
            id = R.id.ultrasoundWeeksAutoCompleteView;
            AutoCompleteTextView weeksInput = ViewBindings.findChildViewById(view, id);
            if (weeksInput != null) {
                id = R.id.ultrasoundDaysAutoCompleteView;
                AutoCompleteTextView daysInput = ViewBindings.findChildViewById(view, id);
                if (daysInput != null) {
                    // The cast expects the given view to be the layout's LinearLayout root. Any
                    // other view type throws a ClassCastException.
                    return new UltrasoundViewHolder((LinearLayout) view, dateInput, weeksInput, daysInput);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
