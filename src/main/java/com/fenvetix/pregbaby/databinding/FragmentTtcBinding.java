/*
 * Binds the fragment_ttc layout to typed view references. The static inflate methods build the
 * view tree, and bind looks up five required children under the root. If any child is absent, bind
 * fails with that view's resource name. Once built, an instance only holds these references and
 * returns the root ConstraintLayout from getRoot; nothing in it changes after construction.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class FragmentTtcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnterDueDate;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView ttcBg;

  @NonNull
  public final Group ttcFragmentGroup;

  private FragmentTtcBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnterDueDate,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView ttcBg,
      @NonNull Group ttcFragmentGroup) {
    this.rootView = rootView;
    this.btnEnterDueDate = btnEnterDueDate;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.ttcBg = ttcBg;
    this.ttcFragmentGroup = ttcFragmentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflating and attaching as separate
    // steps, while the parent still supplies layout params. When attachToParent is true the parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ttc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtcBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view. For example, if textView5 is absent, id holds
    // R.id.textView5 when the block exits, and ttcBg is never searched.
    missingId: {
      id = R.id.btnEnterDueDate;
      Button btnEnterDueDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterDueDate == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.ttcBg;
      ImageView ttcBg = ViewBindings.findChildViewById(rootView, id);
      if (ttcBg == null) {
        break missingId;
      }

      id = R.id.ttcFragmentGroup;
      Group ttcFragmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (ttcFragmentGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTtcBinding((ConstraintLayout) rootView, btnEnterDueDate, textView4,
          textView5, ttcBg, ttcFragmentGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
