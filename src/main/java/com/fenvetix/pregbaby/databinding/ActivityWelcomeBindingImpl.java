/*
 * Fills the welcome screen binding by locating each view once and storing it in the parent class's
 * fields. The public constructor calls mapBindings, which walks the tree from root and puts each
 * view into an array slot. Slots 0 to 2 hold the root, rootLayout and the view for
 * environmentSelector; slots 3 to 18 follow the ID table built in the static block. The private
 * constructor pulls the typed views out of that array. The dirty-flag methods then track pending
 * work, though executeBindings has no expressions to evaluate and only clears the flag.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Numbering starts at 3 because slots
        // 0 to 2 are read directly in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLeave, 3);
        sViewsWithIds.put(R.id.welcomeImage, 4);
        sViewsWithIds.put(R.id.welcomeText, 5);
        sViewsWithIds.put(R.id.dueDateText, 6);
        sViewsWithIds.put(R.id.datePicker, 7);
        sViewsWithIds.put(R.id.dueDateTextView, 8);
        sViewsWithIds.put(R.id.dueDateEditText, 9);
        sViewsWithIds.put(R.id.consentLoading, 10);
        sViewsWithIds.put(R.id.getStarted, 11);
        sViewsWithIds.put(R.id.dueDateLink, 12);
        sViewsWithIds.put(R.id.tryingToConceiveLink, 13);
        sViewsWithIds.put(R.id.takeATour, 14);
        sViewsWithIds.put(R.id.bottomLeave, 15);
        sViewsWithIds.put(R.id.relativeBottom, 16);
        sViewsWithIds.put(R.id.haveAccount, 17);
        sViewsWithIds.put(R.id.loginLink, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Null when slot 2 comes back empty from mapBindings, so callers must check it before use.
     */
    @Nullable
    private final com.fenvetix.pregbaby.databinding.EnviornmentSelectorBinding environmentSelector;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the highest slot used is 18, so any new ID entry beyond it needs
        // this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked. The casts follow the parent constructor's
        // parameter order, e.g. bottomLeave comes from slot 15 and relative is the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[10]
            , (com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tag the layout left on these views. setRootTag then points the root's tag at
        // this binding, so DataBindingUtil can find it later from the root view.
        this.rootLayout.setTag(null);
        // Wraps slot 2 in its own binding only when that view was found.
        this.environmentSelector = (bindings[2] != null) ? com.fenvetix.pregbaby.databinding.EnviornmentSelectorBinding.bind((android.view.View) bindings[2]) : null;
        this.relative.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this binding's lock in every method that touches
        // it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work, which makes hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
