/*
 * Holds references to an error-state layout: a RelativeLayout root with a description text and a
 * try-again text. inflate creates the root and delegates to bind. bind finds the two text views by
 * ID and throws, naming the first one missing. The errorState field is the root view itself, so
 * errorState and getRoot() refer to the same view.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewErrorStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final RelativeLayout errorState;

  @NonNull
  public final TextView textViewTryAgain;

  private ViewErrorStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorDescription, @NonNull RelativeLayout errorState,
      @NonNull TextView textViewTryAgain) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorState = errorState;
    this.textViewTryAgain = textViewTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added through addView below. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      // errorState is the root view itself, so it needs no lookup and can never be missing. A root
      // that is not a RelativeLayout throws ClassCastException here, before the try-again lookup
      // runs.
      RelativeLayout errorState = (RelativeLayout) rootView;

      id = R.id.text_view_try_again;
      TextView textViewTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryAgain == null) {
        break missingId;
      }

      return new ViewErrorStateBinding((RelativeLayout) rootView, errorDescription, errorState,
          textViewTryAgain);
    }
    // Suppose error_description is found and text_view_try_again is not. id was last set to
    // text_view_try_again, so that is the resource name the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
