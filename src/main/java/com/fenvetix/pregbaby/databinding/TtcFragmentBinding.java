/*
 * Wraps ttc_fragment: inflate inflates the layout and hands its root to bind, which looks up the
 * two buttons in order. It returns a binding whose container field is the root itself. Callers
 * reach the buttons and the container through the public fields, and the root through getRoot.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for ttc_fragment: the home screen's trying-to-conceive module, whose root is the
 * container the fragment shows or hides, with its two add-pregnancy buttons.
 */
public final class TtcFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private TtcFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, not parent; the add is done by hand
    // below, so bind always gets that root.
    View root = inflater.inflate(R.layout.ttc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtcFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast once here for container and again in the constructor call, so container
      // and getRoot return the same object. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is reassigned before each lookup so that, after a break, it names the view that failed.
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new TtcFragmentBinding((ConstraintLayout) rootView, container, primaryButton, secondaryButton);
    }
    // Only the first missing button is reported: with both absent, the message names
    // primaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
