/*
 * Inflates or wraps the add-pregnancy congratulations layout and exposes its animation view. With
 * only one view to find, bind checks it directly instead of using a labeled block, and the root is
 * cast to FrameLayout.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_add_pregnancy_congratulations: the congratulations animation. bind throws
 * when the view is missing, so the field is never null.
 */
public final class FragmentAddPregnancyCongratulationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAddPreg;

  private FragmentAddPregnancyCongratulationsBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieAddPreg) {
    this.rootView = rootView;
    this.lottieAddPreg = lottieAddPreg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPregnancyCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPregnancyCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent,
    // when given, only lends layout params until the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_add_pregnancy_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPregnancyCongratulationsBinding bind(@NonNull View rootView) {
    int id = R.id.lottieAddPreg;
    LottieAnimationView lottieAddPreg = ViewBindings.findChildViewById(rootView, id);
    // A missing animation view ends inflation with a NullPointerException naming its resource,
    // rather than leaving the field null.
    if (lottieAddPreg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast holds only when the bound view is the layout's root FrameLayout.
    return new FragmentAddPregnancyCongratulationsBinding((FrameLayout) rootView, lottieAddPreg);
  }
}
