/*
 * Concrete binding for fragment_week_selection_bottom that writes the weekNavigation variable's
 * previous-week and next-week strings into the prevWeek and nextWeek labels. The constructor maps
 * a 7-slot array with mapBindings, passes the slots to the parent's fields and calls
 * invalidateAll. setWeekNavigation stores the value and sets dirty bit 0x1. executeBindings clears
 * the flags and rewrites both labels if 0x1 or 0x2 was set. All access to mDirtyFlags is
 * synchronized on the binding.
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
import com.fenvetix.pregbaby.ui.nav.home.WeekSelectionBottomFragment;

public class FragmentWeekSelectionBottomBindingImpl extends FragmentWeekSelectionBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prevWeekArrow, 3);
        sViewsWithIds.put(R.id.prevFruitImage, 4);
        sViewsWithIds.put(R.id.nextFruitImage, 5);
        sViewsWithIds.put(R.id.nextWeekArrow, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentWeekSelectionBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at index 0 and the six views at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWeekSelectionBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the plain tags used to find these views; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.nextWeek.setTag(null);
        this.prevWeek.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 falls inside the 0x3 mask that executeBindings checks, so both
                // labels are refreshed. It replaces the all-ones initial value set by the field
                // initializer after the super call.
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
        // Variable ID 8 is the only one handled and matches the ID passed to notifyPropertyChanged
        // below; any other ID returns false.
        if (8 == variableId) {
            setWeekNavigation((WeekSelectionBottomFragment.WeekNavigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeekNavigation(@Nullable WeekSelectionBottomFragment.WeekNavigation WeekNavigation) {
        this.mWeekNavigation = WeekNavigation;
        synchronized(this) {
            // ORing in 0x1 keeps any 0x2 already pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; requestRebind then schedules executeBindings to
        // write the labels.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock lets a setter that runs during
        // this pass keep its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekNavigationNextWeek = null;
        java.lang.String weekNavigationPrevWeek = null;
        WeekSelectionBottomFragment.WeekNavigation weekNavigation = mWeekNavigation;

        // Entered for either bit. For example, flags of 0x1 after a setter give 0x1 & 0x3 = 1, and
        // 0x2 after construction gives 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null weekNavigation leaves both strings null, so both labels receive null
                // text.
                if (weekNavigation != null) {
                    // read weekNavigation.prevWeek
                    weekNavigationPrevWeek = weekNavigation.getPrevWeek();
                    // read weekNavigation.nextWeek
                    weekNavigationNextWeek = weekNavigation.getNextWeek();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nextWeek, weekNavigationNextWeek);
            TextViewBindingAdapter.setText(this.prevWeek, weekNavigationPrevWeek);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
