/*
 * Concrete binding for the app-rater layout that copies fields of an AppRaterDialog into the
 * views. setAppRaterDialog and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object's lock, then writes the title
 * text, the two button labels and the root background in one pass. A null dialog writes null texts
 * and a background value of 0.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAppRaterBindingImpl extends FragmentAppRaterBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppRaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the root and the three bound views, picked out
        // by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is 0 root, 1 title, 2 positive button, 3 negative button. The super call passes
     * slots 3 and 2 in the negative-then-positive order its parameters expect.
     */
    private FragmentAppRaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate the views, so they are not
        // mistaken for bound views later.
        this.appRaterTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        setRootTag(root);
        // Marks the views dirty so the first pass fills them even if no dialog is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
          if (1 == variableId) {
            setAppRaterDialog((com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment.AppRaterDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppRaterDialog(@Nullable com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment.AppRaterDialog AppRaterDialog) {
        this.mAppRaterDialog = AppRaterDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appRaterDialogPositiveButton = null;
        java.lang.String appRaterDialogNegativeButton = null;
        int appRaterDialogBackgroundImage = 0;
        java.lang.String appRaterDialogMessage = null;
        com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment.AppRaterDialog appRaterDialog = mAppRaterDialog;

        // Either bit 0x1 or 0x2 triggers a full refresh. For example, dirtyFlags 0x2 with no
        // dialog set leaves every local at its default, giving null texts and background 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (appRaterDialog != null) {
                    // read appRaterDialog.positiveButton
                    appRaterDialogPositiveButton = appRaterDialog.getPositiveButton();
                    // read appRaterDialog.negativeButton
                    appRaterDialogNegativeButton = appRaterDialog.getNegativeButton();
                    // read appRaterDialog.backgroundImage
                    appRaterDialogBackgroundImage = appRaterDialog.getBackgroundImage();
                    // read appRaterDialog.message
                    appRaterDialogMessage = appRaterDialog.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appRaterTitle, appRaterDialogMessage);
            com.fenvetix.pregbaby.ui.nav.home.DashboardFragmentKt.setLayoutBackground(this.mboundView0, appRaterDialogBackgroundImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeBtn, appRaterDialogNegativeButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveBtn, appRaterDialogPositiveButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appRaterDialog
        flag 1 (0x2L): null
    flag mapping end*/
}
