/*
 * Builds the poll binding in two passes over one array. First, mapBindings walks the view tree
 * once and drops each known view into an eleven-slot array. Then the private constructor casts
 * every slot to the field type the superclass expects. A single dirty flag records that a rebind
 * is pending; executeBindings only clears it, and hasPendingBindings reports it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

/**
 * Concrete binding of polls_module_fragment. No view carries a binding expression: slot 0 is the
 * root (pollParentContainer, found by its layout tag), the others are found by id.
 */
public class PollsModuleFragmentBindingImpl extends PollsModuleFragmentBinding {

    /**
     * Null because the layout has no included layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes, and each index must match the slot the
        // constructor reads: pollVoteButton at 6 ends up in bindings[6] and is cast to
        // ProgressButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageLeaf, 1);
        sViewsWithIds.put(R.id.pollQuestionTextView, 2);
        sViewsWithIds.put(R.id.questionDescription, 3);
        sViewsWithIds.put(R.id.pollAnswerContainer, 4);
        sViewsWithIds.put(R.id.pollsRadioOptionContainer, 5);
        sViewsWithIds.put(R.id.pollVoteButton, 6);
        sViewsWithIds.put(R.id.containerVoted, 7);
        sViewsWithIds.put(R.id.pollTotalVotesTextView, 8);
        sViewsWithIds.put(R.id.showResults, 9);
        sViewsWithIds.put(R.id.pollBottomAction, 10);
    }

    public PollsModuleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at index 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PollsModuleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.fenvetix.pregbaby.util.ProgressButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // The root's tag was only needed to find it during mapping, so it is cleared here.
        this.pollParentContainer.setTag(null);
        // Stores this binding on the root view so the library can return the same binding for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag, so the scheduled rebind sees work pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No binding expressions.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
