/*
 * Concrete binding for the welcome layout that locates its views once and has no expressions to
 * evaluate. The public constructor calls mapBindings, which walks the view tree into an 18-slot
 * array indexed by the numbers in sViewsWithIds or by view tags. The private constructor then
 * casts each slot to its field. A dirty-flag long, guarded by synchronized blocks, records whether
 * a rebind is pending: invalidateAll sets it, and the scheduled executeBindings only clears it.
 */
package com.fenvetix.pregbaby.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class ActivityWelcomeVersionBBindingImpl extends ActivityWelcomeVersionBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings. Slots 3 to 17 come from these ids, while
        // slot 0 (the root coordinator), slot 1 and slot 2 are found through tags in the layout.
        sViewsWithIds = new SparseIntArray();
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
    private final ConstraintLayout rootLayout;
    @Nullable
    private final EnviornmentSelectorBinding mboundView1;

    public ActivityWelcomeVersionBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot index, 17; a slot stays null when no view maps to
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeVersionBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (ProgressBar) bindings[12]
            , (ConstraintLayout) bindings[6]
            , (WelcomeDatePicker) bindings[7]
            , (TextInputEditText) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (MaterialButton) bindings[13]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[17]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[14]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Clears the plain tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        // Slot 2 may be null, and then mboundView1 is null; otherwise the included view gets its
        // own binding.
        this.mboundView1 = bindings[2] != null ? EnviornmentSelectorBinding.bind((View) bindings[2]) : null;
        this.relative.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here; any non-zero value makes hasPendingBindings return
                // true until executeBindings runs.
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
        boolean variableSet = true;
            // This layout declares no variables, so the id and value are not read and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to apply; clearing the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
