/*
 * Implements the grid cell binding by recording changed inputs in a dirty bit mask and applying
 * them to the views when executeBindings runs. Setting the grid model sets bit 0x1 and
 * invalidateAll sets bit 0x2. Either bit makes the next pass copy the model's background onto the
 * root layout and its text onto the label. Flag reads and writes hold the object's monitor, so
 * updates from setters on other threads are not lost.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

public class BabySizeGridItemBindingImpl extends BabySizeGridItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is mapped by id, to slot 2; slots 0 and 1 hold the root and the label,
        // which mapBindings fills without an id entry.
        sViewsWithIds.put(R.id.babySizeImage, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BabySizeGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BabySizeGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs even before any model is set.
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
        // This class treats 4 as the grid model's id, the same value setGridModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setGridModel((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridModel(@Nullable com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel GridModel) {
        this.mGridModel = GridModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int gridModelGridBackground = 0;
        java.lang.String gridModelText = null;
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel gridModel = mGridModel;

        // Mask 0x3 covers both flags. For example, after setGridModel alone dirtyFlags is 0x1, and
        // 0x1 & 0x3 is nonzero, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay, so background 0 and null text are still
                // applied below.
                if (gridModel != null) {
                    // read gridModel.gridBackground
                    gridModelGridBackground = gridModel.getGridBackground();
                    // read gridModel.text
                    gridModelText = gridModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fenvetix.pregbaby.ui.nav.home.DashboardFragmentKt.setLayoutBackground(this.mboundView0, gridModelGridBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, gridModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gridModel
        flag 1 (0x2L): null
    flag mapping end*/
}
