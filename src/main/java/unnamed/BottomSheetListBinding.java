/*
 * Holds the views of a list bottom sheet's layout as fields, so callers need not look each one up.
 * bind() finds the four child views by id under a given root and builds the binding with variant
 * 0. The public constructor instead takes views the caller has already found, along with the
 * caller's own variant. getRoot returns the root layout that holds them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of a bottom sheet that shows a list under a bar with a drag handle and a toolbar
 * (bottom_sheet_list, bottom_sheet_milestones). Screens that find the views themselves pass their
 * variant; bind() finds them in the view.
 */
public final class BottomSheetListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView dragHandle;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Only the constructor's caller chooses this value; bind() always stores 0.
     */
    public final int variant;

    public BottomSheetListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView dragHandle, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar,
            int variant) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.dragHandle = dragHandle;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches in order for the app bar, drag handle, list and toolbar; the search stops at the
     * first view not found, and that view is the one reported. rootView must itself be a
     * ConstraintLayout, or the final cast throws a ClassCastException.
     */
    @NonNull
    public static BottomSheetListBinding bind(@NonNull View rootView) {
        // The id being looked up, so that the failure names the first missing view.
        int id;
        missing: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missing;
            }
            id = R.id.dragHandle;
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missing;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missing;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            return new BottomSheetListBinding((ConstraintLayout) rootView, appBar, dragHandle, recycler, toolbar, 0);
        }
        // Each step sets id before it searches, so id still holds the lookup that failed;
        // getResourceName turns it into the view's resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
