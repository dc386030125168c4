/*
 * Renders a SalutationFragment.SalutationState into the salutation_fragment views. It sets three
 * texts, their visibilities, and the content descriptions of the two week arrows. setViewState and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes a copy
 * of the flags, clears them, reads the state, and applies the values. mDirtyFlags is read and
 * changed inside blocks synchronized on the instance.
 */
package com.fenvetix.pregbaby.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.SalutationFragment;

public class SalutationFragmentBindingImpl extends SalutationFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only linearLayout is located by its id, into slot 6 of the bindings array. mapBindings fills
    // slots 0 to 5 from the views' binding tags, and the 7 passed to it is the array size.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public SalutationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SalutationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slot order is: 5 agoAheadText, 6 linearLayout, 2 nextWeekArrow, 1 prevWeekArrow, 3
      // salutationText, 4 weekRange. A local field count of 0 means no observable fields are
      // watched, which matches onFieldChange.
      super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The binding tags used by mapBindings are cleared once the views are captured. setRootTag
        // then stores this binding on the root view.
        this.agoAheadText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextWeekArrow.setTag(null);
        this.prevWeekArrow.setTag(null);
        this.salutationText.setTag(null);
        this.weekRange.setTag(null);
        setRootTag(root);
        // This forces a first full pass even if setViewState is never called. With a null state,
        // the three texts are set to null and hidden with GONE.
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask in executeBindings, so every
        // view is rewritten on the next pass.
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
    // Only variable id 7 is routed to setViewState. Any other id returns false so the caller can
    // tell it was not handled.
    if (7 == variableId) {
      setViewState((SalutationFragment.SalutationState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewState(@Nullable SalutationFragment.SalutationState viewState) {
    this.mViewState = viewState;
    synchronized(this) {
        // OR keeps any bits already pending.
        mDirtyFlags |= 0x1L;
    }
    // The @Bindable property's observers are notified, and requestRebind schedules executeBindings
    // instead of running it now.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A setViewState arriving during this pass
    // therefore sets fresh bits for another pass instead of being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewStringPrevStageIconContentDescription = null;
    int viewStringAgoAheadText = 0;
    int viewStringGreetingsText = 0;
    int viewStringWeekRangeText = 0;
    String viewStringAgoAheadText1 = null;
    String viewStringWeekRangeText1 = null;
    String viewStringGreetingsText1 = null;
    boolean viewHasWeekRangeText = false;
    boolean viewHasAgoAheadText = false;
    SalutationFragment.SalutationState viewState = mViewState;
    boolean viewHasGreetingsText = false;
    String viewStringNextStageIconContentDescription = null;

    // 0x3 covers the viewState bit and the invalidate-all bit. When neither is set, no view is
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null state keeps the defaults: null texts and descriptions, and false flags that map
        // to View.GONE.
        if (viewState != null) {
          // read viewState.hasWeekRangeText
          viewHasWeekRangeText = viewState.getHasWeekRangeText();
          // read viewState.greetingsText
          viewStringGreetingsText1 = viewState.getGreetingsText();
          // read viewState.prevStageIconContentDescription
          viewStringPrevStageIconContentDescription = viewState.getPrevStageIconContentDescription();
          // read viewState.agoAheadText
          viewStringAgoAheadText1 = viewState.getAgoAheadText();
          // read viewState.hasGreetingsText
          viewHasGreetingsText = viewState.getHasGreetingsText();
          // read viewState.weekRangeText
          viewStringWeekRangeText1 = viewState.getWeekRangeText();
          // read viewState.hasAgoAheadText
          viewHasAgoAheadText = viewState.getHasAgoAheadText();
          // read viewState.nextStageIconContentDescription
          viewStringNextStageIconContentDescription = viewState.getNextStageIconContentDescription();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(viewHasWeekRangeText) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(viewHasGreetingsText) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(viewHasAgoAheadText) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }

        // read viewState.hasWeekRangeText ? View.VISIBLE : View.GONE
        viewStringWeekRangeText = ((viewHasWeekRangeText) ? (View.VISIBLE) : (View.GONE));
        // read viewState.hasGreetingsText ? View.VISIBLE : View.GONE
        viewStringGreetingsText = ((viewHasGreetingsText) ? (View.VISIBLE) : (View.GONE));
        // read viewState.hasAgoAheadText ? View.VISIBLE : View.GONE
        viewStringAgoAheadText = ((viewHasAgoAheadText) ? (View.VISIBLE) : (View.GONE));
    }
    // For example, a state with hasAgoAheadText true and hasWeekRangeText false shows agoAheadText
    // and sets weekRange to GONE. TextViewBindingAdapter.setText skips the call when the text is
    // unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.agoAheadText, viewStringAgoAheadText1);
      this.agoAheadText.setVisibility(viewStringAgoAheadText);
      TextViewBindingAdapter.setText(this.salutationText, viewStringGreetingsText1);
      this.salutationText.setVisibility(viewStringGreetingsText);
      TextViewBindingAdapter.setText(this.weekRange, viewStringWeekRangeText1);
      this.weekRange.setVisibility(viewStringWeekRangeText);
      // Content descriptions are set only when getBuildSdkInt reports at least 4.
      if(getBuildSdkInt() >= 4) {
        this.nextWeekArrow.setContentDescription(viewStringNextStageIconContentDescription);
        this.prevWeekArrow.setContentDescription(viewStringPrevStageIconContentDescription);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewState
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): viewState.hasWeekRangeText ? View.VISIBLE : View.GONE
      flag 3 (0x8L): viewState.hasWeekRangeText ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewState.hasAgoAheadText ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewState.hasAgoAheadText ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewState.hasGreetingsText ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewState.hasGreetingsText ? View.VISIBLE : View.GONE
    flag mapping end*/
}
