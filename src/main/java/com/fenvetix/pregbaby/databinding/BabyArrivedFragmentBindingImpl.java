/*
 * Concrete binding for baby_arrived_fragment that maps its views once and evaluates no
 * expressions. mapBindings fills a nine-slot array, with the root at slot 0 and every other view
 * found through the ids in sViewsWithIds at slots 1 to 8. The private constructor hands each slot
 * to the parent constructor. A synchronized dirty-flag long tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.fenvetix.pregbaby.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;

public class BabyArrivedFragmentBindingImpl extends BabyArrivedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.buttonBoy, 5);
        sViewsWithIds.put(R.id.buttonGirl, 6);
        sViewsWithIds.put(R.id.tempView, 7);
        sViewsWithIds.put(R.id.tempView2, 8);
    }

    public BabyArrivedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indices 0 through 8; the root is not in sViewsWithIds and lands in slot 0
        // by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BabyArrivedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[3]
            );
        // Clears the plain tag that mapBindings used to locate the root; setRootTag then records
        // this binding on the root under its own tag key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
