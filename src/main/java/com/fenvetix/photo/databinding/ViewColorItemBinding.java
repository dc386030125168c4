/*
 * Binds a layout made of a single ImageView, used as one color entry. bind does no child lookups:
 * after a null check it casts the root and stores it as both root and colorPickerView.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.photo.R;

public final class ViewColorItemBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView colorPickerView;

  /**
   * Private; only bind creates instances, passing the same ImageView twice.
   */
  private ViewColorItemBinding(@NonNull ImageView root, @NonNull ImageView colorPickerView) {
    this.root = root;
    this.colorPickerView = colorPickerView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ViewColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parses with no parent; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens only through
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.view_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorItemBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast silently and produce a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView colorPickerView = (ImageView) rootView;

    return new ViewColorItemBinding((ImageView) rootView, colorPickerView);
  }
}
