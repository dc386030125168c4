/*
 * Generic view binding shared by many layouts. Each instance keeps a layout id, a root view group
 * and two retained views. getRoot casts the root according to that id. The static bind methods
 * look up each required child by resource id in a fixed order and keep two of the views found. If
 * a view is missing, they report the first absent id through PlayerListenerAdapter. The other
 * constructors take a layout's full set of views but store only two of them as first and second.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregbaby.ui.nav.home.contentcollection.ContentCollectionRecyclerView;
import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutBinding3 implements ViewBinding {
    /**
     * Selects which cast getRoot applies. Values used here run from 0 to 22, and any value without
     * its own case is treated as a LinearLayout root.
     */
    public final int layoutId;
    /**
     * Root view group. For layout 4 it holds a FrameLayout, and getRoot returns first instead.
     */
    public final ViewGroup root;
    /**
     * First retained view. What it holds depends on the layout id and on which constructor built
     * the instance.
     */
    public final Object first;
    /**
     * Second retained view. Like first, its meaning depends on the layout id and constructor.
     */
    public final Object second;

    /**
     * Binds the event date-and-time row under layout id 7. The date and time layouts, their two
     * autocomplete views and a label must all exist, but only the two layouts are kept.
     */
    public static LayoutBinding3 bindEventDate(View view) {
        // missingId is advanced before each lookup, so the error names the first view not found.
        // For example, a row that has eventDate and its autocomplete view but no eventTime reports
        // eventTime.
        int missingId = R.id.eventDate;
        TextInputLayoutWithErrorBackground eventDate = (TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, R.id.eventDate);
        if (eventDate != null) {
            missingId = R.id.eventDateAutoCompleteView;
            AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.eventDateAutoCompleteView);
            if (autoCompleteView != null) {
                missingId = R.id.eventTime;
                TextInputLayoutWithErrorBackground eventTime = (TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, R.id.eventTime);
                if (eventTime != null) {
                    missingId = R.id.eventTimeAutoCompleteView;
                    // Reuses the variable for the time autocomplete view. It is checked for
                    // presence but not stored.
                    autoCompleteView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.eventTimeAutoCompleteView);
                    if (autoCompleteView != null) {
                        missingId = R.id.label;
                        MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.label);
                        if (label != null) {
                            // The passed view must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new LayoutBinding3((LinearLayout) view, eventDate, eventTime, 7);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed. If the helper returns normally, the caller receives
        // null.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Binds a checkbox row and its error-message text under layout id 20, keeping both views.
     */
    public static LayoutBinding3 bindCheckbox(View view) {
        int missingId = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (checkBox != null) {
            missingId = R.id.errorMessage;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(view, R.id.errorMessage);
            if (errorMessage != null) {
                return new LayoutBinding3((LinearLayout) view, checkBox, errorMessage, 20);
            }
        }

        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Binds a category filter label and its switch under layout id 21, keeping both views.
     */
    public static LayoutBinding3 bindCategoryFilter(View view) {
        int missingId = R.id.category_filter;
        MaterialTextView categoryFilter = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.category_filter);
        if (categoryFilter != null) {
            missingId = R.id.filter_switch;
            SwitchMaterial filterSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.filter_switch);
            if (filterSwitch != null) {
                return new LayoutBinding3((LinearLayout) view, categoryFilter, filterSwitch, 21);
            }
        }

        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        View rootView;
        // Each case returns the root object itself, except case 4, which returns first. The cast
        // checks that the stored object has the type expected for that id, and a mismatch throws
        // ClassCastException. For example, a binding from bindCheckbox has id 20 and returns its
        // LinearLayout root.
        switch (this.layoutId) {
            case 0:
                rootView = (FrameLayout) this.root;
                break;
            case 1:
                rootView = (CoordinatorLayout) this.root;
                break;
            case 2:
                rootView = (ConstraintLayout) this.root;
                break;
            case 3:
                rootView = (LinearLayout) this.root;
                break;
            case 4:
                // Layout 4 keeps its CoordinatorLayout in first, because its constructor stores
                // the frame as root.
                rootView = (CoordinatorLayout) this.first;
                break;
            case 5:
                rootView = (LinearLayout) this.root;
                break;
            case 6:
                rootView = (FrameLayout) this.root;
                break;
            case 7:
                rootView = (LinearLayout) this.root;
                break;
            case 8:
                rootView = (ConstraintLayout) this.root;
                break;
            case 9:
                rootView = (ConstraintLayout) this.root;
                break;
            case 10:
                rootView = (ConstraintLayout) this.root;
                break;
            case 11:
                rootView = (ConstraintLayout) this.root;
                break;
            case 12:
                rootView = (LinearLayout) this.root;
                break;
            case 13:
                rootView = (ConstraintLayout) this.root;
                break;
            case 14:
                rootView = (ConstraintLayout) this.root;
                break;
            case 15:
                rootView = (ConstraintLayout) this.root;
                break;
            case 16:
                rootView = (ConstraintLayout) this.root;
                break;
            case 17:
                rootView = (LinearLayout) this.root;
                break;
            case 18:
                rootView = (FrameLayout) this.root;
                break;
            case 19:
                rootView = (ConstraintLayout) this.root;
                break;
            case 20:
                rootView = (LinearLayout) this.root;
                break;
            case 21:
                rootView = (LinearLayout) this.root;
                break;
            default:
                // Covers ids with no case of their own, such as 22, and requires a LinearLayout
                // root.
                rootView = (LinearLayout) this.root;
        }

        return rootView;
    }

    /**
     * General constructor used by the bind methods. The caller supplies the layout id, which must
     * agree with the root's actual class for getRoot to succeed.
     */
    public LayoutBinding3(ViewGroup root, Object first, Object second, int layoutId) {
        this.layoutId = layoutId;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixed layout id 15. Keeps textView as first and articleDescription as second; the button and
     * image view are not stored.
     */
    public LayoutBinding3(ConstraintLayout root, MaterialButton articleImg, ImageView articleRecyclerView, MaterialTextView textView, ContentCollectionRecyclerView articleDescription) {
        this.layoutId = 15;
        this.root = root;
        this.first = textView;
        this.second = articleDescription;
    }

    /**
     * Layout id 4. The CoordinatorLayout becomes first and the FrameLayout becomes root, which is
     * why getRoot returns first for this id. content is kept as second.
     */
    public LayoutBinding3(CoordinatorLayout coordinator, MaterialTextView textView1, MaterialTextView textView2, MaterialTextView textView3, MaterialTextView textView4, MaterialTextView textView5, MaterialTextView textView6, MaterialTextView textView7, FrameLayout frame, MaterialTextView textView8, ConstraintBinding content, MaterialTextView textView9, MaterialTextView textView10, MaterialTextView textView11, MaterialTextView textView12, MaterialTextView textView13, MaterialTextView textView14) {
        this.layoutId = 4;
        this.first = coordinator;
        this.root = frame;
        this.second = content;
    }

    /**
     * Caller-chosen id. Keeps optionPrefix as first and newTaskBtn as second.
     */
    public LayoutBinding3(ConstraintLayout newTaskType, View optionPrefix, View newTaskDate, View newTaskBtn, int layoutId){
        this.layoutId = layoutId;
        this.root = newTaskType;
        this.first = optionPrefix;
        this.second = newTaskBtn;
    }

    /**
     * Caller-chosen id. Here the third argument, not the button, is kept as first, and the fourth
     * as second.
     */
    public LayoutBinding3(ConstraintLayout newTaskType, MaterialButton optionPrefix, Object articleDescription, Object newTaskBtn, int layoutId){
        this.layoutId = layoutId;
        this.root = newTaskType;
        this.first = articleDescription;
        this.second = newTaskBtn;
    }

    /**
     * Layout id 3. Keeps the two buttons as first and second.
     */
    public LayoutBinding3(LinearLayout root, MaterialButton firstButton, MaterialButton secondButton, ImageView articleImg) {
        this.layoutId = 3;
        this.root = root;
        this.first = firstButton;
        this.second = secondButton;
    }

    /**
     * Layout id 22, which getRoot handles through its default LinearLayout branch. Keeps the
     * scroll view and the space.
     */
    public LayoutBinding3(LinearLayout root, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, HorizontalScrollView scrollView, Space space) {
        this.layoutId = 22;
        this.root = root;
        this.first = scrollView;
        this.second = space;
    }

    /**
     * Layout id 5. Keeps the content view and the button container.
     */
    public LayoutBinding3(LinearLayout root, WelcomeDatePicker datePicker, View contentView, MaterialButton firstButton, MaterialButton secondButton, LinearLayout buttonContainer, TextView firstText, MaterialButton thirdButton, TextView secondText) {
        this.layoutId = 5;
        this.root = root;
        this.first = contentView;
        this.second = buttonContainer;
    }
}
