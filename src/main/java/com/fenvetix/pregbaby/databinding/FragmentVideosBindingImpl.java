/*
 * Concrete binding for fragment_videos. The constructor asks mapBindings to fill a 12-slot array
 * from the view tree using the ID-to-slot table below, hands the slots to the parent's fields, and
 * then schedules a first rebind. No view here reads the fragment variable, so executeBindings only
 * clears the dirty flags and setFragment just stores the reference.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.VideosFragment;

public class FragmentVideosBindingImpl extends FragmentVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLeaf, 1);
        sViewsWithIds.put(R.id.videos_heading, 2);
        sViewsWithIds.put(R.id.first_video_item, 3);
        sViewsWithIds.put(R.id.play_btn_first_video, 4);
        sViewsWithIds.put(R.id.first_video_length, 5);
        sViewsWithIds.put(R.id.first_video_title, 6);
        sViewsWithIds.put(R.id.second_video_title, 7);
        sViewsWithIds.put(R.id.second_video_item, 8);
        sViewsWithIds.put(R.id.play_btn_second_video, 9);
        sViewsWithIds.put(R.id.second_video_length, 10);
        sViewsWithIds.put(R.id.videoRecyclerView, 11);
    }

    public FragmentVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is one more than the highest slot, 11, so the root and all eleven listed
        // views fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[2]
            );
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.videoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding for rebinding. It overwrites the all-ones initial
                // value, which the field initializer sets after the super call and before the
                // constructor calls this method.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is pending, so this returns true from construction
            // until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 3 is accepted; any other ID returns false and changes nothing.
        if (3 == variableId) {
            setFragment((VideosFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable VideosFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock that invalidateAll uses makes
            // hasPendingBindings report false afterwards; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
