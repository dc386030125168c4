/*
 * View binding over a ConstraintLayout root that holds two text views; getRoot returns that
 * layout.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairLayout implements ViewBinding {
    public final int variant;
    public final ConstraintLayout layout;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    /**
     * Arguments come in the order root, first text view, second text view, variant; swapping the
     * two text views still compiles because they share a type.
     */
    public TextPairLayout(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, int i) {
        this.variant = i;
        this.layout = constraintLayout;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
    }

    @Override
    public final View getRoot() {
        int i = this.variant;
        return this.layout;
    }
}
