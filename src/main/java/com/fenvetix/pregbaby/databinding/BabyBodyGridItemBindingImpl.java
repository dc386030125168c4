/*
 * Fills the grid item views from a GridModel: the text goes to gridText and the background value
 * goes to the root ConstraintLayout. setGridModel stores the model, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * the lock, then reads the model and applies it when either bit is set. mapBindings supplies a
 * three-slot array: the root at slot 0, gridText at slot 1 found by tag, and the image at slot 2
 * found by id.
 */
package com.fenvetix.pregbaby.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragmentKt;

public class BabyBodyGridItemBindingImpl extends BabyBodyGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.babyBodyGridImage, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public BabyBodyGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BabyBodyGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.gridText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // The id checked here, 4, is the same one setGridModel passes to notifyPropertyChanged.
        // Any other id returns false, telling the caller the variable does not belong to this
        // binding.
        if (4 == variableId) {
            setGridModel((DashboardFragment.GridModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridModel(@Nullable DashboardFragment.GridModel GridModel) {
        this.mGridModel = GridModel;
        synchronized(this) {
            // The OR keeps any bit already pending, so a set right after invalidateAll leaves the
            // flags at 0x3.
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
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gridModelText = null;
        int gridModelGridBackground = 0;
        DashboardFragment.GridModel gridModel = mGridModel;

        // Example: after only setGridModel, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so both
        // values are read. A null model leaves the text null and the background 0, and those
        // defaults are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (gridModel != null) {
                    // read gridModel.gridBackground
                    gridModelGridBackground = gridModel.getGridBackground();
                    // read gridModel.text
                    gridModelText = gridModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gridText, gridModelText);
            DashboardFragmentKt.setLayoutBackground(this.rootLayout, gridModelGridBackground);
        }
    }
    // flag 0 (0x1L): gridModel, flag 1 (0x2L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
