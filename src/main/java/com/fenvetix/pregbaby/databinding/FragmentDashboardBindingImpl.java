/*
 * Binds the dashboard layout to four grid models and passes each one into one of five included
 * child bindings. Each setter stores its model, sets one bit in the shared mDirtyFlags mask under
 * the object lock, notifies listeners and requests a rebind. executeBindings then takes and clears
 * the mask, pushes every model whose bit or the invalidate-all bit is set into its child, and runs
 * the pending bindings of all five children. Child change callbacks set the low five bits.
 * Lifecycle owner and invalidation are passed on to every child.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root FrameLayout, 1 is the ConstraintLayout holding the
        // includes, 2 to 6 are the included bindings, and 7 is pregGrid; the same count 8 is
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The five includes sit under slot 1; baby_body_grid_item is included twice, at slots 4
        // and 5, so both bodyGrid and babyFetalDevGrid have the same binding type.
        sIncludes.setIncludes(1, 
            new String[] {"week_summary_grid_item", "baby_size_grid_item", "baby_body_grid_item", "baby_body_grid_item", "baby_ttc_dashboard"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.week_summary_grid_item, R.layout.baby_size_grid_item, R.layout.baby_body_grid_item, R.layout.baby_body_grid_item,
                R.layout.baby_ttc_dashboard});
        sViewsWithIds = new android.util.SparseIntArray();
        // pregGrid has an id but no include, so it lands in slot 7 as a plain view and is cast to
        // Group for the superclass.
        sViewsWithIds.put(R.id.pregGrid, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 8-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 handled in onFieldChange, and the slot casts
        // must follow the superclass constructor's parameter order (4, 6, 5, 3, 7, 2); a
        // mismatched slot would fail the cast.
        super(bindingComponent, root, 5
            , (com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding) bindings[4]
            , (com.fenvetix.pregbaby.databinding.BabyTtcDashboardBinding) bindings[6]
            , (com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding) bindings[5]
            , (com.fenvetix.pregbaby.databinding.BabySizeGridItemBinding) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.fenvetix.pregbaby.databinding.WeekSummaryGridItemBinding) bindings[2]
            );
        // Each include is registered as contained, so its rebinds go through this parent;
        // pregProgressGrid is registered after the root views are stored.
        setContainedBinding(this.babyFetalDevGrid);
        setContainedBinding(this.babyTtcGrid);
        setContainedBinding(this.bodyGrid);
        setContainedBinding(this.fruitSizeGrid);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to find these views while mapping, leaving the views untagged after
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pregProgressGrid);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pushes all four models, even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 9 (0x200) is part of every mask tested in
                // executeBindings, so one pass refreshes all four children and replaces the
                // all-ones starting value.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated outside the lock; each keeps its own dirty state.
        pregProgressGrid.invalidateAll();
        fruitSizeGrid.invalidateAll();
        babyFetalDevGrid.invalidateAll();
        bodyGrid.invalidateAll();
        babyTtcGrid.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first, then each child in turn, and stops at the first pending
            // one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pregProgressGrid.hasPendingBindings()) {
            return true;
        }
        if (fruitSizeGrid.hasPendingBindings()) {
            return true;
        }
        if (babyFetalDevGrid.hasPendingBindings()) {
            return true;
        }
        if (bodyGrid.hasPendingBindings()) {
            return true;
        }
        if (babyTtcGrid.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 10, 11, 9 and 2 are the same ones the setters pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller this layout has no such variable. A value of
        // the wrong type throws ClassCastException from the cast.
        if (10 == variableId) {
            setYourBabyGrid((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel) variable);
        }
        else if (11 == variableId) {
            setYourBodyGrid((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel) variable);
        }
        else if (9 == variableId) {
            setWeekSummaryGrid((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.WeekSummaryGrid) variable);
        }
        else if (2 == variableId) {
            setBabySizeGrid((com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYourBabyGrid(@Nullable DashboardFragment.GridModel YourBabyGrid) {
        // The field is written before the lock is taken; the bit set under the lock tells the next
        // executeBindings to read it.
        this.mYourBabyGrid = YourBabyGrid;
        synchronized(this) {
            // Bit 5 is tested by the 0x220 mask in executeBindings, which then updates
            // babyFetalDevGrid.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setYourBodyGrid(@Nullable DashboardFragment.GridModel YourBodyGrid) {
        this.mYourBodyGrid = YourBodyGrid;
        synchronized(this) {
            // Bit 6 routes to bodyGrid through the 0x240 mask.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setWeekSummaryGrid(@Nullable DashboardFragment.WeekSummaryGrid WeekSummaryGrid) {
        this.mWeekSummaryGrid = WeekSummaryGrid;
        synchronized(this) {
            // Bit 7 routes to pregProgressGrid through the 0x280 mask.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBabySizeGrid(@Nullable DashboardFragment.GridModel BabySizeGrid) {
        this.mBabySizeGrid = BabySizeGrid;
        synchronized(this) {
            // Bit 8 routes to fruitSizeGrid through the 0x300 mask.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData inside the includes follows this fragment's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pregProgressGrid.setLifecycleOwner(lifecycleOwner);
        fruitSizeGrid.setLifecycleOwner(lifecycleOwner);
        babyFetalDevGrid.setLifecycleOwner(lifecycleOwner);
        bodyGrid.setLifecycleOwner(lifecycleOwner);
        babyTtcGrid.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map in order to bits 0x1 to 0x10; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBabyFetalDevGrid((com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding) object, fieldId);
            case 1 :
                return onChangeBabyTtcGrid((com.fenvetix.pregbaby.databinding.BabyTtcDashboardBinding) object, fieldId);
            case 2 :
                return onChangeBodyGrid((com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding) object, fieldId);
            case 3 :
                return onChangeFruitSizeGrid((com.fenvetix.pregbaby.databinding.BabySizeGridItemBinding) object, fieldId);
            case 4 :
                return onChangePregProgressGrid((com.fenvetix.pregbaby.databinding.WeekSummaryGridItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBabyFetalDevGrid(com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding BabyFetalDevGrid, int fieldId) {
        // Only a change reported as BR._all sets the bit; any other fieldId returns false, so no
        // rebind is triggered for it.
        if (fieldId == com.fenvetix.pregbaby.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBabyTtcGrid(com.fenvetix.pregbaby.databinding.BabyTtcDashboardBinding BabyTtcGrid, int fieldId) {
        if (fieldId == com.fenvetix.pregbaby.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBodyGrid(com.fenvetix.pregbaby.databinding.BabyBodyGridItemBinding BodyGrid, int fieldId) {
        if (fieldId == com.fenvetix.pregbaby.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFruitSizeGrid(com.fenvetix.pregbaby.databinding.BabySizeGridItemBinding FruitSizeGrid, int fieldId) {
        if (fieldId == com.fenvetix.pregbaby.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePregProgressGrid(com.fenvetix.pregbaby.databinding.WeekSummaryGridItemBinding PregProgressGrid, int fieldId) {
        if (fieldId == com.fenvetix.pregbaby.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared inside one lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so each child gets the value current at the start of
        // the pass.
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel yourBabyGrid = mYourBabyGrid;
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel yourBodyGrid = mYourBodyGrid;
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.WeekSummaryGrid weekSummaryGrid = mWeekSummaryGrid;
        com.fenvetix.pregbaby.ui.nav.home.DashboardFragment.GridModel babySizeGrid = mBabySizeGrid;
        // 0x220 is bit 5 (yourBabyGrid) or bit 9 (invalidate all). For example, after only
        // setYourBabyGrid the mask is 0x20, so this block runs and the other three are skipped;
        // after invalidateAll it is 0x200, so all four run.
        if ((dirtyFlags & 0x220L) != 0) {

                this.babyFetalDevGrid.setGridModel(yourBabyGrid);
        }
        if ((dirtyFlags & 0x240L) != 0) {

                this.bodyGrid.setGridModel(yourBodyGrid);
        }
        // 0x300 is bit 8 (babySizeGrid) or bit 9, and the model goes to fruitSizeGrid.
        if ((dirtyFlags & 0x300L) != 0) {

                this.fruitSizeGrid.setGridModel(babySizeGrid);
        }
        // 0x280 is bit 7 (weekSummaryGrid) or bit 9, and the model goes to pregProgressGrid.
        if ((dirtyFlags & 0x280L) != 0) {

                this.pregProgressGrid.setGridModel(weekSummaryGrid);
        }
        // All five children run their pending bindings on every pass, whichever bits were set;
        // babyTtcGrid gets no model here, only this call.
        executeBindingsOn(pregProgressGrid);
        executeBindingsOn(fruitSizeGrid);
        executeBindingsOn(babyFetalDevGrid);
        executeBindingsOn(bodyGrid);
        executeBindingsOn(babyTtcGrid);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): babyFetalDevGrid
        flag 1 (0x2L): babyTtcGrid
        flag 2 (0x4L): bodyGrid
        flag 3 (0x8L): fruitSizeGrid
        flag 4 (0x10L): pregProgressGrid
        flag 5 (0x20L): yourBabyGrid
        flag 6 (0x40L): yourBodyGrid
        flag 7 (0x80L): weekSummaryGrid
        flag 8 (0x100L): babySizeGrid
        flag 9 (0x200L): null
    flag mapping end*/
}
