/*
 * Holds a tint list and a tint mode and applies them either to a CompoundButton's button drawable
 * or to an fw view's check mark drawable. It also reads a compound button's drawable and tint from
 * XML attributes. Callers set buttonTintList or buttonTintMode together with the matching
 * has-flag. The apply methods decide by those flags, not by null checks, so a null list with
 * hasTintList true clears the tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonTintHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasPendingTint;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    /**
     * Each method casts this view to CompoundButton or to fw, so it must be of the type the called
     * method expects.
     */
    public final TextView view;

    public CompoundButtonTintHelper(TextView textView) {
        this.view = textView;
    }

    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        // Without a drawable, or with neither flag set, nothing changes and the drawable keeps its
        // own tint.
        if (buttonDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            // A stateful drawable needs the view's current state, or it shows its default color
            // until the next state change.
            if (mutate.isStateful()) {
                mutate.setState(compoundButton.getDrawableState());
            }
            // Setting the drawable again makes the button use the mutated instance.
            compoundButton.setButtonDrawable(mutate);
        }
    }

    public void applyCheckMarkTint() {
        fw checkedTextView = (fw) this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        int[] attrs = StyleableIds.COMPOUND_BUTTON;
        // In attrs, indexes 1 and 0 hold drawable resources, 2 a color state list and 3 a tint
        // mode read as an int.
        BrushState brushState = BrushState.obtain(context, attributeSet, attrs, defStyleAttr);
        TypedArray typedArray = (TypedArray) brushState.typedArray;
        androidx.core.view.ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), attrs, attributeSet, (TypedArray) brushState.typedArray, defStyleAttr, 0);
        try {
            // The fallback drawable (index 0) is only applied when index 1 could not be loaded
            buttonDrawableSet:
            {
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        // A resource that cannot be found falls through to the index 0 drawable
                        // instead of failing.
                        try {
                            compoundButton.setButtonDrawable(AttestationSender.getDrawable(compoundButton.getContext(), resourceId));
                            break buttonDrawableSet;
                        } catch (Resources.NotFoundException unused) {
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId2 = typedArray.getResourceId(0, 0);
                    if (resourceId2 != 0) {
                        compoundButton.setButtonDrawable(AttestationSender.getDrawable(compoundButton.getContext(), resourceId2));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(brushState.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // -1 is passed as the default when the attribute has no int value.
                compoundButton.setButtonTintMode(TintModeParser.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when loading a drawable throws.
            brushState.recycle();
        }
    }
}
