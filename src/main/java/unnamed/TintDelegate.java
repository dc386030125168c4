/*
 * Applies per-kind state to a target view once a drawable is ready. Kinds 0 and 1 treat the target
 * as a ProgressIndicatorBase, and other kinds treat it as a MaterialCheckBox whose tint is copied
 * onto the drawable. Each kind therefore implies a target type, and a view of another type fails
 * its cast.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class TintDelegate {
    public CallbackBridge delegate;
    public final int kind;
    public final View target;

    public TintDelegate(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    public final void onDrawableReady(Drawable drawable) {
    }

    public void applyTintForState(Drawable drawable) {
        // Only kind 2 tints here, using the color the ColorStateList in field o gives for s, or
        // its default color; a null list falls through to the default branch and leaves the
        // drawable untouched.
        switch(this.kind) {
            case 2:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) this.target;
                ColorStateList tintList = materialCheckBox.o;
                if (tintList != null) {
                    drawable.setTint(tintList.getColorForState(materialCheckBox.s, tintList.getDefaultColor()));
                    return;
                }
            default:
                return;
        }
    }

    public final void applyState(Drawable drawable) {
        var kind = this.kind;
        var target = this.target;
        switch (kind) {
            case 0:
                ProgressIndicatorBase indicator = (ProgressIndicatorBase) target;
                indicator.setIndeterminate(false);
                // Indeterminate mode is switched off before storedProgress is reapplied.
                indicator.applyProgress(indicator.storedProgress);
                return;
            case 1:
                ProgressIndicatorBase hiddenIndicator = (ProgressIndicatorBase) target;
                // With skipVisibilityRestore set, the current visibility is kept.
                if (!hiddenIndicator.skipVisibilityRestore) {
                    hiddenIndicator.setVisibility(hiddenIndicator.storedVisibility);
                    return;
                }
                return;
            default:
                // Any kind other than 0 or 1, kind 2 included, applies the whole tint list rather
                // than one state's color; a null list leaves the drawable as it is.
                ColorStateList tintList = ((MaterialCheckBox) target).o;
                if (tintList != null) {
                    drawable.setTintList(tintList);
                    return;
                }

        }
    }
}
