/*
 * Holds a constraint-layout root and its title text view as a view binding. The kind field records
 * which constructor built it, yet getRoot returns root for every kind.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintBinding implements ViewBinding {

    /**
     * Set to 0 by the two-view constructor and to 1 by the five-view constructor.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final MaterialTextView titleView;

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public ConstraintBinding(ConstraintLayout root, MaterialTextView titleView) {
        this.kind = 0;
        this.root = root;
        this.titleView = titleView;
    }

    public ConstraintBinding(ConstraintLayout root, MaterialTextView firstView, MaterialTextView secondView, MaterialTextView thirdView, MaterialTextView titleView) {
        this.kind = 1;
        this.root = root;
        this.titleView = titleView;
    }
}
