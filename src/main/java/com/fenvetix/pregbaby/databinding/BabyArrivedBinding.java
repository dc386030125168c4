/*
 * Binds the baby_arrived layout to typed fields for its banner and its two option buttons. The
 * inflate overloads create the view and pass it to bind, which fetches the three children by id.
 * bind builds the binding through the private constructor only when all three are present, and
 * throws otherwise.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for baby_arrived: the home screen's baby-arrived banner and its two options.
 */
public final class BabyArrivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final Button optionOne;

  @NonNull
  public final Button optionTwo;

  /**
   * The two option buttons are adjacent arguments of the same type, so swapping them compiles but
   * crosses optionOne and optionTwo.
   */
  private BabyArrivedBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout banner, @NonNull Button optionOne, @NonNull Button optionTwo) {
    this.rootView = rootView;
    this.banner = banner;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies the layout params here. Attaching happens on the
    // next line, so root stays the inflated FrameLayout.
    View root = inflater.inflate(R.layout.baby_arrived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyArrivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order matters only for the error message: if banner and optionTwo were both
      // missing, the exception would name banner.
      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.optionOne;
      Button optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      Button optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new BabyArrivedBinding((FrameLayout) rootView, banner, optionOne, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
