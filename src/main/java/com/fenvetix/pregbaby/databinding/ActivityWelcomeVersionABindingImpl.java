/*
 * Fills the binding for the activity_welcome_version_a screen by locating each view once and
 * passing it to the parent constructor. mapBindings walks the tree from root into an 18-slot
 * array. Slots 0 to 2 are the root, rootLayout and the view behind environmentSelector; slots 3 to
 * 17 come from the ID table in the static block. After the fields are set, invalidateAll marks the
 * binding dirty. executeBindings only clears that flag, because the layout declares no variables
 * or expressions.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

public class ActivityWelcomeVersionABindingImpl extends ActivityWelcomeVersionABinding {

    /**
     * Left null because the layout includes no other layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to a fixed array slot; the numbers begin at 3 because the constructor reads
        // slots 0 to 2 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcomeImage, 3);
        sViewsWithIds.put(R.id.welcomeText, 4);
        sViewsWithIds.put(R.id.dueDateText, 5);
        sViewsWithIds.put(R.id.constraint_datepicker_box, 6);
        sViewsWithIds.put(R.id.datePicker, 7);
        sViewsWithIds.put(R.id.bottom_date_picker_gray_line, 8);
        sViewsWithIds.put(R.id.dueDateTextView, 9);
        sViewsWithIds.put(R.id.dueDateEditText, 10);
        sViewsWithIds.put(R.id.dueDateLink, 11);
        sViewsWithIds.put(R.id.consentLoading, 12);
        sViewsWithIds.put(R.id.getStarted, 13);
        sViewsWithIds.put(R.id.tryingToConceiveLink, 14);
        sViewsWithIds.put(R.id.loginContainer, 15);
        sViewsWithIds.put(R.id.haveAccount, 16);
        sViewsWithIds.put(R.id.loginLink, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Stays null when mapBindings finds nothing for slot 2.
     */
    @Nullable
    private final com.fenvetix.pregbaby.databinding.EnviornmentSelectorBinding environmentSelector;

    public ActivityWelcomeVersionABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, so any new ID entry past it must raise this
        // count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeVersionABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The casts follow the parent's alphabetical parameter order, e.g.
        // bottomDatePickerGrayLine is slot 8 and relative is the root in slot 0.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Removes the tags the layout put on these views. setRootTag then links the root to this
        // binding so DataBindingUtil can look it up from that view.
        this.rootLayout.setTag(null);
        // A nested binding is created only when the slot 2 view exists.
        this.environmentSelector = (bindings[2] != null) ? com.fenvetix.pregbaby.databinding.EnviornmentSelectorBinding.bind((android.view.View) bindings[2]) : null;
        this.relative.setTag(null);
        setRootTag(root);
        // The dirty flag becomes 1 and a rebind is requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags is made under this object's lock.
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
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that happens; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
