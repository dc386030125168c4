/*
 * Holds direct references to the views of the fragment_preg_to_baby_congratulations_legacy layout,
 * so callers reach them as typed fields instead of repeated lookups. Either inflate overload turns
 * the layout into a view tree and hands its root to bind. bind finds each of the eight required
 * children by id and fails on the first one missing; otherwise it builds the single immutable
 * holder. bind can also be called on a tree inflated elsewhere, but its root must be a
 * RelativeLayout because bind casts it before constructing.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentPregToBabyCongratulationsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers attach or remove the whole tree
   * through that accessor; the public fields below are children found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout animateCongratsLayout;

  @NonNull
  public final ImageView babyLeftEye;

  @NonNull
  public final ImageView babyRightEye;

  @NonNull
  public final ImageView babyShadow;

  @NonNull
  public final ImageView babyView;

  @NonNull
  public final ImageView congrats;

  @NonNull
  public final ImageView enjoyTheSnuggles;

  @NonNull
  public final KonfettiView viewKonfetti;

  private FragmentPregToBabyCongratulationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout animateCongratsLayout, @NonNull ImageView babyLeftEye,
      @NonNull ImageView babyRightEye, @NonNull ImageView babyShadow, @NonNull ImageView babyView,
      @NonNull ImageView congrats, @NonNull ImageView enjoyTheSnuggles,
      @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.animateCongratsLayout = animateCongratsLayout;
    this.babyLeftEye = babyLeftEye;
    this.babyRightEye = babyRightEye;
    this.babyShadow = babyShadow;
    this.babyView = babyView;
    this.congrats = congrats;
    this.enjoyTheSnuggles = enjoyTheSnuggles;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPregToBabyCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPregToBabyCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the inflater use the parent to build
    // the root's layout params without adding it; the add, if wanted, happens just below as a
    // separate step.
    View root = inflater.inflate(R.layout.fragment_preg_to_baby_congratulations_legacy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the one-argument overload passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPregToBabyCongratulationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if both baby_left_eye and congrats were absent, id would still
      // hold baby_left_eye when the break fires, so only that one is reported.
      id = R.id.animate_congrats_layout;
      RelativeLayout animateCongratsLayout = ViewBindings.findChildViewById(rootView, id);
      if (animateCongratsLayout == null) {
        break missingId;
      }

      id = R.id.baby_left_eye;
      ImageView babyLeftEye = ViewBindings.findChildViewById(rootView, id);
      if (babyLeftEye == null) {
        break missingId;
      }

      id = R.id.baby_right_eye;
      ImageView babyRightEye = ViewBindings.findChildViewById(rootView, id);
      if (babyRightEye == null) {
        break missingId;
      }

      id = R.id.baby_shadow;
      ImageView babyShadow = ViewBindings.findChildViewById(rootView, id);
      if (babyShadow == null) {
        break missingId;
      }

      id = R.id.baby_view;
      ImageView babyView = ViewBindings.findChildViewById(rootView, id);
      if (babyView == null) {
        break missingId;
      }

      id = R.id.congrats;
      ImageView congrats = ViewBindings.findChildViewById(rootView, id);
      if (congrats == null) {
        break missingId;
      }

      id = R.id.enjoy_the_snuggles;
      ImageView enjoyTheSnuggles = ViewBindings.findChildViewById(rootView, id);
      if (enjoyTheSnuggles == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout, even though every child was found.
      return new FragmentPregToBabyCongratulationsBinding((RelativeLayout) rootView,
          animateCongratsLayout, babyLeftEye, babyRightEye, babyShadow, babyView, congrats,
          enjoyTheSnuggles, viewKonfetti);
    }
    // Names the id in full for the message, e.g. "com.fenvetix.pregbaby:id/baby_view" when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout that lacks a required id fails at bind
    // time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
