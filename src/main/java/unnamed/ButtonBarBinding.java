/*
 * Holds the root ConstraintLayout and two MaterialButtons of an inflated layout for view binding.
 * The two constructors accept different sets of views for different layouts, and variant records
 * which one built the object: 1 for the one taking a text view, 0 for the other.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set only by the constructors, so it is always 0 or 1.
     */
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ButtonBarBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialButton materialButton, MaterialButton materialButton2, MaterialTextView materialTextView) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both branches return the same field, so getRoot gives rootLayout for every variant.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    public ButtonBarBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, ImageView imageView) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
    }
}
