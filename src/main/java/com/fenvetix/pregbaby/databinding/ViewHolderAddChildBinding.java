/*
 * Binds a layout made of a single TextView, which serves both as the root and as the button field,
 * so both references point to the same view. inflate builds the view and passes it to bind, which
 * only null-checks and casts it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

import java.util.Objects;

public final class ViewHolderAddChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView button;

  private ViewHolderAddChildBinding(@NonNull TextView rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it. With
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_holder_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAddChildBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The button is the root itself, not a child. A root that is not a TextView throws
    // ClassCastException.
    TextView button = (TextView) rootView;

    return new ViewHolderAddChildBinding((TextView) rootView, button);
  }
}
