/*
 * Holds the views of a screen for view binding: a CoordinatorLayout root, an image, a frame, a
 * progress bar, a list, a text field and a toolbar. variant comes from the caller and does not
 * change getRoot, which returns the root for every value.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final CoordinatorLayout rootLayout;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final Toolbar toolbar;

    /**
     * Two ImageViews are passed, and the imageView field holds the first of them.
     */
    public ScreenBinding(CoordinatorLayout coordinatorLayout, ImageView imageView, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, EditText editText, ImageView imageView2, Toolbar toolbar, int i) {
        this.variant = i;
        this.rootLayout = coordinatorLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchInput = editText;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
