/*
 * Implements the week summary grid item binding. The constructor collects the layout's views into
 * a seven-slot array, passes them to the base class and calls invalidateAll for a first rebind.
 * setGridModel, or setVariable with id 4, stores the model, sets a dirty bit and requests a
 * rebind; executeBindings then reads and clears the bits and writes the model's text, weeks and
 * background into gridText, weeksNumber and the ConstraintLayout root. mDirtyFlags is the state
 * these methods share, and every read or write of it is done under synchronized(this).
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

public class WeekSummaryGridItemBindingImpl extends WeekSummaryGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 6 of the bindings array; slots 0, 1 and 2 are absent from
        // this map and the constructor reads them as the root, gridText and weeksNumber.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstTrimesterProgressBar, 3);
        sViewsWithIds.put(R.id.secondTimesterProgressBar, 4);
        sViewsWithIds.put(R.id.thirdTrimesterProgressBar, 5);
        sViewsWithIds.put(R.id.imageBallon, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public WeekSummaryGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6, which matches the highest slot index
        // used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeekSummaryGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match the map above, for example bindings[3] for the
        // first-trimester bar, or the casts hand the wrong view to each field.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tags on the views bound by expressions; setRootTag then tags the root with
        // this binding.
        this.gridText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.weeksNumber.setTag(null);
        setRootTag(root);
        // Sets a dirty bit so the first executeBindings fills the views even if setGridModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 alone satisfies both 0x3 checks in
                // executeBindings, so the whole item is rebound.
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
        // 4 is the same id setGridModel passes to notifyPropertyChanged; any other id returns
        // false to tell the caller the variable does not belong to this binding.
        if (4 == variableId) {
            setGridModel((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.WeekSummaryGrid) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridModel(@Nullable com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.WeekSummaryGrid GridModel) {
        this.mGridModel = GridModel;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll, instead of
            // replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setGridModel call made while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when the model is null; for example, right after construction
        // dirtyFlags is 0x2, 0x2 & 0x3 is non-zero, gridModel is null, so both texts are set to
        // null and the background receives 0.
        int gridModelGridBackground = 0;
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.WeekSummaryGrid gridModel = mGridModel;
        java.lang.String gridModelWeeks = null;
        java.lang.String gridModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (gridModel != null) {
                    // read gridModel.gridBackground
                    gridModelGridBackground = gridModel.getGridBackground();
                    // read gridModel.weeks
                    gridModelWeeks = gridModel.getWeeks();
                    // read gridModel.text
                    gridModelText = gridModel.getText();
                }
        }
        // Uses the same mask as the read block, so views are updated exactly when the values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gridText, gridModelText);
            com.fenvetix.pregbaby.ui.nav.home.DashboardFragmentKt.setLayoutBackground(this.constraintRoot, gridModelGridBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeksNumber, gridModelWeeks);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gridModel
        flag 1 (0x2L): null
    flag mapping end*/
}
