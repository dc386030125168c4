/*
 * View binding that holds a coordinator-layout root plus a recycler view, a frame container and a
 * toolbar, with getRoot returning the root. The two constructors take the same views in a
 * different order. The four-argument one fixes variant at 2, and the five-argument one stores the
 * variant its caller passes.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScreenLayoutBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout root;
    public final FrameLayout container;
    public final Toolbar toolbar;
    public ScreenLayoutBinding(CoordinatorLayout root, RecyclerView recyclerView, FrameLayout container, Toolbar toolbar) {
        this.variant = 2;
        this.root = root;
        this.recyclerView = recyclerView;
        this.container = container;
        this.toolbar = toolbar;
    }
    @Override
    public final View getRoot() { return root; }

    /**
     * Container comes before recyclerView here, the reverse of the first constructor. The two
     * types differ, so a swapped call fails to compile.
     */
    public ScreenLayoutBinding(CoordinatorLayout root, FrameLayout container, RecyclerView recyclerView, Toolbar toolbar, int variant) {
        this.variant = variant;
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
