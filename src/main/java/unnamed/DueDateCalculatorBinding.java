/*
 * Looks up the due date calculator dialog's views by id and keeps each one in a field for the
 * dialog's code. inflate creates the layout and hands its root to bind. bind checks the nine child
 * ids one after another and builds the binding only when every one is found. The order of those
 * checks decides which id an error names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for dialog_due_date_calculator: the method picker with the method's input views and the
 * calculate button, and the calculated due date with its update and recalculate buttons. bind
 * throws on the first missing view.
 */
public final class DueDateCalculatorBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to FrameLayout, so the layout's root
     * must be a FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageView bottomShapes;
    public final Button calculate;
    public final TextView calculatedDueDate;
    public final LinearLayout containerStateCalculated;
    public final LinearLayout containerStateMethod;
    public final AutoCompleteTextView methodSelector;
    public final FrameLayout methodViews;
    public final Button recalculate;
    public final Button update;

    /**
     * Private, so instances come only from bind (directly or through inflate), which passes only
     * child views it actually found.
     */
    private DueDateCalculatorBinding(FrameLayout rootView, ImageView bottomShapes, Button calculate,
            TextView calculatedDueDate, LinearLayout containerStateCalculated, LinearLayout containerStateMethod,
            AutoCompleteTextView methodSelector, FrameLayout methodViews, Button recalculate, Button update) {
        this.rootView = rootView;
        this.bottomShapes = bottomShapes;
        this.calculate = calculate;
        this.calculatedDueDate = calculatedDueDate;
        this.containerStateCalculated = containerStateCalculated;
        this.containerStateMethod = containerStateMethod;
        this.methodSelector = methodSelector;
        this.methodViews = methodViews;
        this.recalculate = recalculate;
        this.update = update;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DueDateCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that inflate returns the root itself; when
        // attaching is asked for, the root is added to parent by hand, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_due_date_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each id in the order the fields are declared, and stops
     * at the first one that is missing.
     */
    public static DueDateCalculatorBinding bind(View rootView) {
        // id always holds the id being looked up, so after a failed check it names the missing
        // view for the exception at the end. Example: if calculate is absent, id stays
        // R.id.calculate and the message names that resource.
        int id = R.id.bottomShapes;
        ImageView bottomShapes = ViewBindings.findChildViewById(rootView, id);
        if (bottomShapes != null) {
            id = R.id.calculate;
            Button calculate = ViewBindings.findChildViewById(rootView, id);
            if (calculate != null) {
                id = R.id.calculatedDueDate;
                TextView calculatedDueDate = ViewBindings.findChildViewById(rootView, id);
                if (calculatedDueDate != null) {
                    id = R.id.containerStateCalculated;
                    LinearLayout containerStateCalculated = ViewBindings.findChildViewById(rootView, id);
                    if (containerStateCalculated != null) {
                        id = R.id.containerStateMethod;
                        LinearLayout containerStateMethod = ViewBindings.findChildViewById(rootView, id);
                        if (containerStateMethod != null) {
                            id = R.id.methodSelector;
                            AutoCompleteTextView methodSelector = ViewBindings.findChildViewById(rootView, id);
                            if (methodSelector != null) {
                                id = R.id.methodViews;
                                FrameLayout methodViews = ViewBindings.findChildViewById(rootView, id);
                                if (methodViews != null) {
                                    id = R.id.recalculate;
                                    Button recalculate = ViewBindings.findChildViewById(rootView, id);
                                    if (recalculate != null) {
                                        id = R.id.update;
                                        Button update = ViewBindings.findChildViewById(rootView, id);
                                        if (update != null) {
                                            // If the root is not a FrameLayout, this cast throws
                                            // ClassCastException rather than the
                                            // NullPointerException below.
                                            return new DueDateCalculatorBinding((FrameLayout) rootView, bottomShapes,
                                                    calculate, calculatedDueDate, containerStateCalculated,
                                                    containerStateMethod, methodSelector, methodViews, recalculate, update);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
