/*
 * Binds the fragment_ad_choice layout, rooted in a ConstraintLayout, to typed references for five
 * child views: a SwitchCompat, three TextViews and a plain View. Both inflate overloads inflate
 * the layout and hand the root to bind, which looks up each child by id and builds the binding
 * only once all five are found.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentAdChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so the view at adSwitch must be an instance of that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat adSwitch;

  @NonNull
  public final TextView consumerText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only place an instance is built, and it passes only non-null views.
   */
  private FragmentAdChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat adSwitch, @NonNull TextView consumerText, @NonNull TextView privacyText,
      @NonNull TextView textView, @NonNull View view4) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.consumerText = consumerText;
    this.privacyText = privacyText;
    this.textView = textView;
    this.view4 = view4;
  }

  /**
   * Returns the ConstraintLayout type directly, so callers need no cast to reach the root's
   * constraint-specific API.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the inflated root as the bound view even when
    // attachToParent is true; a true attach flag would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_ad_choice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdChoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.adSwitch;
      SwitchCompat adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.consumerText;
      TextView consumerText = ViewBindings.findChildViewById(rootView, id);
      if (consumerText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new FragmentAdChoiceBinding((ConstraintLayout) rootView, adSwitch, consumerText,
          privacyText, textView, view4);
    }
    // Because id is reassigned before each lookup, it names the view that failed; with privacyText
    // absent, the exception reports the privacyText id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
