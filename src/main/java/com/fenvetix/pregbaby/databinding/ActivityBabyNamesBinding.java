/*
 * Gives typed access to the views of the baby-names layout. inflate builds the layout and hands
 * its root to bind. bind looks up the charm, the card list and the toolbar by id and returns one
 * object holding all of them. bind stops at the first id it cannot find and throws, so a binding
 * only exists with every field set. The root ConstraintLayout also serves as the constraintLayout
 * field.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;

/**
 * Typed references to the views of activity_baby_names: the toolbar, the loyalty charm and the card
 * list inside the root ConstraintLayout.
 */
public final class ActivityBabyNamesBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; in this layout it is the same object as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LoyaltyCharmView loyaltyCharm;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBabyNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LoyaltyCharmView loyaltyCharm,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.loyaltyCharm = loyaltyCharm;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, so bind gets the right view, while the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_baby_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyNamesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the missing view. The cast above runs first, so a root that is not a ConstraintLayout
    // fails with ClassCastException before any id is checked.
    missingId: {
      // The root itself carries the constraintLayout id.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.loyalty_charm;
      LoyaltyCharmView loyaltyCharm = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCharm == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBabyNamesBinding((ConstraintLayout) rootView, constraintLayout,
          loyaltyCharm, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
