/*
 * Binds a layout whose root is a FrameLayout with no child views exposed, so the object only
 * carries getRoot(). inflate creates the view and passes it to bind, which checks for null and
 * casts.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

import java.util.Objects;

public final class ViewHolderInlineProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewHolderInlineProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderInlineProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderInlineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this method adds the view to parent, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_holder_inline_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderInlineProgressBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Nothing inside the frame is looked up. bind succeeds for any non-null FrameLayout root and
    // throws ClassCastException for other view types.
    return new ViewHolderInlineProgressBinding((FrameLayout) rootView);
  }
}
